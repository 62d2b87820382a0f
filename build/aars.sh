#!/usr/bin/env bash
# Puts the AARs' classes on the class path and makes R with Debian's aapt.
#   build/aars.sh main [DIR]   unpacks DIR/aar-files (aar, apklib) and runs aapt
#   build/aars.sh test [DIR]   unpacks DIR/test-aar-files into DIR/test-classes
# DIR is the build directory, target by default.
set -euo pipefail
T=${2:-target}
# unzip says 11 when a jar holds nothing but META-INF
uz() { unzip -qqo "$@" || [ $? -eq 11 ]; }
case "$1" in
test)
  mkdir -p "$T/test-classes" "$T/test-aars"
  for f in "$T"/test-aar-files/*.aar; do
    [ -e "$f" ] || continue
    d="$T/test-aars/$(basename "$f" .aar)"
    rm -rf "$d"; unzip -qo "$f" -d "$d"
    [ -f "$d/classes.jar" ] && uz "$d/classes.jar" -d "$T/test-classes" -x 'META-INF/*'
  done
  ;;
main)
  mkdir -p "$T/classes" "$T/aars" "$T/apklibs" "$T/generated-sources/r" "$T/generated-sources/apklib"
  res=(-S src/main/res)
  # utils/MyUtils reads the app's strings and colours through com.aliyun.aliyunplayer.R
  pkgs=(com.aliyun.aliyunplayer)
  for f in "$T"/aar-files/*.aar; do
    d="$T/aars/$(basename "$f" .aar)"
    rm -rf "$d"; unzip -qo "$f" -d "$d"
    [ -f "$d/classes.jar" ] && uz "$d/classes.jar" -d "$T/classes" -x 'META-INF/*'
    for j in "$d"/libs/*.jar; do [ -e "$j" ] && uz "$j" -d "$T/classes" -x 'META-INF/*'; done
    [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  done
  for f in "$T"/aar-files/*.apklib; do
    [ -e "$f" ] || continue
    d="$T/apklibs/$(basename "$f" .apklib)"
    rm -rf "$d"; unzip -qo "$f" -d "$d"
    # android.util.FloatMath is gone from SDK 35: the WebView variants are left out
    (cd "$d/src" && find . -name '*.java' ! -name 'PullToRefreshWebView*.java' -exec cp --parents {} "../../../generated-sources/apklib/" \;)
    [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  done
  extra=$(printf '%s\n' "${pkgs[@]}" | grep -v '^$' | sort -u | paste -sd: -)
  rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
  aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    "${res[@]}" -J "$T/generated-sources/r" --extra-packages "$extra" -F "$T/resources.ap_"
  ;;
esac
