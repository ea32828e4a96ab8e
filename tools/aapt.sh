#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (classes onto the class path, res for aapt), then compiles the app's
# resources with them into the resource APK that Robolectric loads and generates every R class.
set -euo pipefail
out=${1:-target}
cd "$(dirname "$0")/.."
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$out/classes" "$out/generated-sources/r" "$out/test-config/com/android/tools"
rm -rf "$out/aar-res"
res=(-S src/main/res)
packages=com.tordatec.gg:com.tordatec.privacy:com.tordatec.unitygame:com.tordatec.baseconfig
for aar in "$out"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$out/aar-res/$name"
  mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out/classes"
  if [ -d "$dir/res" ]; then
    # aapt v1 doesn't know the <id name="x"/> shorthand
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
    res+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  fi
done
aapt package -m -f --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -I "$framework" \
  -F "$out/app.ap_" -J "$out/generated-sources/r" --extra-packages "$packages"
cat > "$out/test-config/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(cd "$out" && pwd)/app.ap_
android_custom_package=com.tordatec.qiesg
EOF
