#!/usr/bin/env bash
# Build step run by Maven in generate-sources: unpacks the AARs that Maven copied into target/aar,
# puts their classes on the class path (classes.jar and libs/*.jar into target/classes, test AARs into
# target/test-classes), runs Debian's aapt over the project's and the AARs' resources to make R (and R2)
# and the resource apk, and writes Robolectric's test_config.properties.
set -euo pipefail
T=$1
B=$(cd "$(dirname "$0")/.." && pwd)
FW=/usr/share/android-framework-res/framework-res.apk
APP_PKG=cn.bangtv.ott
OWN_PKGS=com.cibnhealth.ott.common:com.cibnhealth.ott.lib:cn.norrerix.ott.course:cn.norrerix.ott.medical:cn.norrerix.ott.rtc:cn.norrerix.ott.speech
R2_PKGS="com.cibnhealth.ott.common cn.norrerix.ott.medical"

unpack() { # $1 = folder of .aar files, $2 = class output folder
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d=$T/aar/x/$(basename "$aar" .aar)
    [ -f "$d/.done" ] && continue
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      unzip -q -o "$j" -x 'META-INF/*' -d "$2" >/dev/null 2>&1 || [ $? -eq 1 ]  # 1: warnings only (an empty jar)
    done
    touch "$d/.done"
  done
}
unpack "$T/aar/main" "$T/classes"
unpack "$T/aar/test" "$T/test-classes"

ASSETS=$B/src/main/assets
[ -d "$ASSETS" ] || { ASSETS=$T/empty-assets; mkdir -p "$ASSETS"; }
GEN=$T/generated-sources/r
APK=$T/android/resources.apk
mkdir -p "$GEN" "$T/android"

args=(-S "$B/src/main/res")
pkgs=$OWN_PKGS
for aar in "$T"/aar/main/*.aar; do
  d=$T/aar/x/$(basename "$aar" .aar)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    args+=(-S "$d/res")
    pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  fi
done

if [ ! -f "$APK" ] || [ -n "$(find "$B/src/main/res" "$B/src/main/AndroidManifest.xml" "$ASSETS" "$0" -newer "$APK" | head -1)" ]; then
  rm -rf "$GEN"; mkdir -p "$GEN"
  aapt package -f -m -J "$GEN" -M "$B/src/main/AndroidManifest.xml" "${args[@]}" -A "$ASSETS" \
    -I "$FW" --auto-add-overlay --extra-packages "$pkgs" -F "$APK"
  for p in $R2_PKGS; do
    dir=$GEN/${p//.//}
    sed 's/public final class R {/public final class R2 {/' "$dir/R.java" > "$dir/R2.java"
  done
fi

CFG=$T/generated-test-resources/android/com/android/tools
mkdir -p "$CFG"
cat > "$CFG/test_config.properties" <<CFGEOF
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_merged_assets=$ASSETS
android_resource_apk=$APK
android_custom_package=$APP_PKG
CFGEOF
