# Puts the support AARs' classes on the class path and compiles the app's resources with theirs:
# R.java, the resource apk, and the test config that points Robolectric at them.
set -e
t=$PWD/target
mkdir -p $t/aar $t/classes $t/test-classes/com/android/tools
S=(-S src/main/res)
for a in $t/aars/*.aar; do
  d=$t/aar/$(basename $a .aar)
  rm -rf $d && unzip -qo $a -d $d
  case $a in */androidx.test*) c=$t/test-classes ;; *) c=$t/classes ;; esac
  [ ! -f $d/classes.jar ] || unzip -qo $d/classes.jar -d $c
  if [ -n "$(ls -A $d/res 2>/dev/null)" ]; then
    S+=(-S $d/res)
    P+=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)$'\n'
  fi
done
rm -rf $t/generated-sources/r && mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay "${S[@]}" --extra-packages $(printf %s "$P" | sort -u | paste -sd:) \
  -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r -A src/main/assets -F $t/app.apk
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=in.lanrinor.HindiRecipeBook\n' \
  $PWD/src/main/AndroidManifest.xml $t/app.apk >$t/test-classes/com/android/tools/test_config.properties
