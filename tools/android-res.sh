#!/bin/bash
# Unpacks the module's aars (classes into target/classes, res for aapt; test aars' classes
# into target/test-classes), runs Debian's
# aapt to make R and target/resources.ap_, and writes Robolectric's test_config.properties.
# Run from the module's folder: android-res.sh <framework-res.apk> <R package>
set -e
framework=$1
package=$2
mkdir -p target/aar target/classes target/generated-sources/r target/test-classes/com/android/tools
args=()
extra=()
for aar in target/aars/*.aar; do
  [ -e "$aar" ] || continue
  dir=target/aar/$(basename "$aar" .aar)
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d target/classes -x 'META-INF/*'
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    args+=(-S "$dir/res")
    extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
# Robolectric's own aars (androidx.test) go on the test classpath only.
for aar in target/test-aars/*.aar; do
  [ -e "$aar" ] && [ ! -e "target/aars/$(basename "$aar")" ] || continue
  dir=target/test-aar/$(basename "$aar" .aar)
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d target/test-classes -x 'META-INF/*'
  fi
done
extra_packages=$(IFS=:; echo "${extra[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -I "$framework" -J target/generated-sources/r ${extra_packages:+--extra-packages "$extra_packages"} \
  -F target/resources.ap_
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=$package
PROPS
