#!/usr/bin/env bash
# Android build steps that Maven has no plugin for (run by exec-maven-plugin in generate-sources):
#  1. each AAR (copied to target/aar-files by maven-dependency-plugin) is unpacked to target/aar;
#     the classes of each AAR (target/aar/*/classes.jar, libs/*.jar) go into target/classes,
#     which is on the compile and test class path;
#  2. aapt makes R.java for the app and for each AAR's package (--extra-packages), and the resource
#     apk that Robolectric reads;
#  3. Robolectric's com/android/tools/test_config.properties points at that apk and the manifest.
set -euo pipefail
FRAMEWORK=${1:-/usr/share/android-framework-res/framework-res.apk}
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/generated-sources/r $T/generated-test-resources/com/android/tools

for a in $T/aar-files/*.aar; do
  d=$T/aar/$(basename "$a" .aar)
  [ -d "$d" ] && [ "$d" -nt "$a" ] && continue
  rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
done

# AARs that only the tests use (Robolectric's androidx.test) go on the test class path.
mkdir -p $T/test-classes
for a in $T/test-aar-files/*.aar; do
  [ -f "$a" ] || continue
  unzip -p "$a" classes.jar > $T/test-aar.jar && unzip -qo $T/test-aar.jar -d $T/test-classes
done
rm -f $T/test-aar.jar

res_args=() pkgs=()
for d in $T/aar/*/; do
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")

rm -rf $T/generated-sources/r/*
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  $( [ -d src/main/assets ] && echo "-A src/main/assets" ) \
  -I "$FRAMEWORK" --extra-packages "$extra" \
  -J $T/generated-sources/r -F $T/resources.ap_
# The first commit holds its own cn/zenmedor/ipad/Manifest.java: build that one copy.
rm -f $T/generated-sources/r/cn/zenmedor/ipad/Manifest.java

base=$(pwd)
cat > $T/generated-test-resources/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$base/$T/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=cn.zenmedor.ipad
PROPS
