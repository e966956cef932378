/*
 * Draws a centred panel with a frame, a density-scaled image, labels and the partial sum of 1/e =
 * 1 - 1/1! + 1/2! - .... onDraw and onTouchEvent share flag, ct and t. Touches cycle flag through
 * running (1), stopped (2) and reset (0). onDraw adds a term only while running, plus once after
 * start or reset, and requests the next frame only while running.
 */
package jp.raltarex.wuena.mykinjiofe2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MyKinjiofe2 extends View {

    public MyKinjiofe2(Context context) {
        super(context);
        init(context);
    }

    public MyKinjiofe2(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public MyKinjiofe2(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        init(context);
    }

    /**
     * Every constructor calls this, so the image is loaded whichever one the layout inflation
     * uses.
     */
    private void init(Context context) {
        bitmap1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.euler);

    }

    private Bitmap bitmap1 = null;
    /**
     * Touch mode: 0 after start or reset, 1 running automatically, 2 stopped.
     */
    int flag=0;

    /**
     * ct counts the terms added after the leading 1.
     */
    int count,n,ct=0;

    /**
     * t is the partial sum, starting at that leading 1.
     */
    double e=0,s=1,t=1;

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int i;

        // 背景色の設定

        canvas.drawColor(Color.WHITE);

        // ペイントオブジェクトを生成して文字のスタイルを設定
        Paint paint = new Paint();
        paint.setColor(Color.BLUE);
        paint.setAlpha(50);

        // Positions are offsets from a 480 by 686 box centred on the view; this translucent fill
        // spans offsets 10 to 470 across and 10 to 675 down.
        canvas.drawRect((getWidth()/2 - 240)+10,(getHeight()/2 - 343)+10,(getWidth()/2 - 240)+470,(getHeight()/2 - 343)+675,paint);

        paint.setAlpha(10000);
        paint.setColor(Color.BLUE);

        // Each pass draws the four sides inset by one more pixel, giving a three-pixel border.
        for(i=0;i<3;i++){
            canvas.drawLine((getWidth()/2 - 240)+10+i,(getHeight()/2 - 343)+10+i,(getWidth()/2 - 240)+10+i,(getHeight()/2 - 343)+675-i,paint);
            canvas.drawLine((getWidth()/2 - 240)+10+i,(getHeight()/2 - 343)+675-i,(getWidth()/2 - 240)+470-i,(getHeight()/2 - 343)+675-i,paint);
            canvas.drawLine((getWidth()/2 - 240)+470-i,(getHeight()/2 - 343)+675-i,(getWidth()/2 - 240)+470-i,(getHeight()/2 - 343)+10+i,paint);
            canvas.drawLine((getWidth()/2 - 240)+470-i,(getHeight()/2 - 343)+10+i,(getWidth()/2 - 240)+10+i,(getHeight()/2 - 343)+10+i,paint);
        }

        float xzoom =1,yzoom=1;

        // Scales by 224/dpi, so 448 dpi halves the image; an unset density of 0 leaves it
        // unscaled.
        if (MainActivity.ritsu!=0) {
            xzoom = (float) (224.0 / MainActivity.ritsu);
            yzoom = (float) (224.0 / MainActivity.ritsu);
        }

        //ズームの設定
        Matrix mtx = new Matrix();
        mtx.postScale(xzoom, yzoom);


        // 複写

        Bitmap dst = Bitmap.createBitmap(bitmap1,0,0,bitmap1.getWidth(),bitmap1.getHeight(),mtx,true);

        if (dst!=null){

        canvas.drawBitmap(dst,(getWidth()/2 - 240 )+180-13,(getHeight()/2 - 343)+130,paint);

        }

        paint.setTextSize(23);
        canvas.drawText("【自然対数の底ｅの近似２】", (getWidth()/2 - 240 )+105-24+15,(getHeight()/2 - 343)+60, paint);

        canvas.drawText("（１/ｅ＝0.36787944117144233 ･･･）", (getWidth()/2 - 240 )+40,(getHeight()/2 - 343)+90, paint);


        paint.setColor(Color.BLACK);
        paint.setTextSize(20);

        canvas.drawText("＜収束が速い＞", (getWidth()/2 - 240 )+175,(getHeight()/2 - 343)+120, paint);

        paint.setColor(Color.BLUE);
        paint.setTextSize(19);

        canvas.drawText("Copyright(C) A.Example 2019.12.2", (getWidth()/2 - 240 )+100,(getHeight()/2 - 343)+600, paint);

        // A term is added on each frame in auto, and the first one after start or reset; other
        // redraws, such as the one the stopping touch asks for, leave the value as it is.
        if (flag==1 || ct==0) {
            // Incrementing first makes ct the index of the term being added.
            ct++;

            double sum=1.0;


            // 1/ct! を計算
            for(n=1;n<=ct;n++) {

                // Recomputes 1/ct! from 1 for each term, e.g. ct=3 gives 1/6.
                sum=sum*1/n;

            }
            // Odd indices subtract and even ones add: ct=1 gives t=0, ct=2 gives 0.5, ct=3 gives
            // 0.5-1/6 ≈ 0.3333.
            if (ct%2==0) {
                t =t + sum;
            }else if(ct%2==1) {
                t =t- sum;
            }
        }

        e=t;

        paint.setColor(Color.BLACK);
        paint.setTextSize(23);
        // Shows ct+1 because the leading 1 is also counted as a term.
        canvas.drawText("項数 ＝ "+(ct+1)+ " のとき", (getWidth()/2 - 240 )+60,(getHeight()/2 - 343)+310, paint);

        canvas.drawText("自然対数の底ｅの逆数 １/ｅ", (getWidth()/2 - 240 )+60,(getHeight()/2 - 343)+350, paint);

        canvas.drawText("＝1-1/1!+1/2!-1/3!+1/4!-･･･", (getWidth()/2 - 240 )+100,(getHeight()/2 - 343)+390, paint);

        paint.setColor(Color.BLUE);
        canvas.drawText("＝"+e, (getWidth()/2 - 240 )+100,(getHeight()/2 - 343)+430, paint);

        paint.setColor(Color.BLACK);
        paint.setTextSize(18);
        canvas.drawText("※ 画面をタッチすると自動になります。", (getWidth()/2 - 240 )+50,(getHeight()/2 - 343)+470, paint);

        canvas.drawText("※ 画面をタッチすると自動が止まります。", (getWidth()/2 - 240 )+50,(getHeight()/2 - 343)+500, paint);

        canvas.drawText("※ 更に画面をタッチすると初期化されます。", (getWidth()/2 - 240 )+50,(getHeight()/2 - 343)+530, paint);

        canvas.drawText("※ 画面が暗くなったらタイトルバーをタッチ！", (getWidth()/2 - 240 )+50,(getHeight()/2 - 343)+560, paint);



        // Redrawing from inside onDraw schedules the next frame, adding one term per frame while
        // running.
        if (flag==1) {

            invalidate();
        }
    }
    public  boolean onTouchEvent(MotionEvent ev) {

        flag++;

        // Cycles 0 to 1 to 2 and back to 0.
        flag=flag%3;

        if (flag==0){

            // Resetting ct to 0 makes the next draw add the first term again, showing t=0 with two
            // terms.
            e=0; ct=0; s=1.0; t=1.0;

        }

        // In mode 1 this starts the frame loop; in mode 2 the redraw keeps the value.
        invalidate();
        // Returning false leaves the gesture unclaimed, so usually each tap advances the mode
        // once.
        return false;
    }
}
