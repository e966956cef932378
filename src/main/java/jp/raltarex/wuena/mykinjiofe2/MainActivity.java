/*
 * Shows the main layout and stores the screen density in dpi in a static field, which the drawing
 * view reads to scale its image.
 */
package jp.raltarex.wuena.mykinjiofe2;

import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    static int ritsu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        ritsu=metrics.densityDpi;
    }
}
