#!/usr/bin/env bash
# Unpacks each AAR that Maven copied (its classes into the class path) and links the app's resources
# with those of every AAR through Debian's aapt v1. It makes R.java
# for the app and each library package, the resource package (app.ap_) that Robolectric loads, and
# com/android/tools/test_config.properties, which tells Robolectric where the manifest, resources and
# assets are.  Usage: aapt.sh <dir of the copied AARs> <target dir>
set -euo pipefail
aars=$1 target=$2
base=$(cd "$(dirname "$0")/.." && pwd)
ids=$target/generated-res/values
mkdir -p "$ids" "$target/generated-sources/r" "$target/classes/com/android/tools"
res=(-S "$base/src/main/res") pkgs=()
for f in "$aars"/*.aar; do
  d=${f%.aar}
  [ "$f" -nt "$d" ] || continue
  rm -rf "$d" && unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$target/classes"; done
done
for d in "$aars"/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -f "$d/AndroidManifest.xml" ] && pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
# aapt v1 refuses an @id/x that comes before its @+id/x: declare every id up front.
{
  echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_]+' "$base/src/main/res" "$aars"/*/res 2>/dev/null | cut -d/ -f2 | sort -u |
    sed 's/.*/  <item type="id" name="&"\/>/'
  echo '</resources>'
} > "$ids/ids.xml"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -J "$target/generated-sources/r" -M "$base/src/main/AndroidManifest.xml" \
  "${res[@]}" -S "$target/generated-res" -A "$base/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" -F "$target/app.ap_"
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/app.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.example.administrator.excelthetutorial
PROPS
