#!/bin/sh
# Unpacks each AAR of target/aar, puts its classes in target/classes and makes R for the app
# and each library into target/gen, with the linked resources in target/resources.apk.
set -e
cd target
rm -rf aars gen
mkdir -p aars gen classes
res=""
packages=""
for aar in aar/*.aar; do
  dir=aars/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d classes -x 'META-INF/*'
  if [ -d "$dir/res" ]; then
    # Debian's aapt (v1) can't read <id name="..."/>.
    [ -f "$dir/res/values/values.xml" ] && sed -i 's/<id name=/<item type="id" name=/g' "$dir/res/values/values.xml"
    res="$res -S $dir/res"
  fi
  packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J gen -F resources.apk \
  --extra-packages "${packages#:}"
