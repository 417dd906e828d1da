#!/bin/bash
# Compiles src/main/res + every unpacked AAR's res/ (and packs its assets/ with the app's) with Debian's aapt (aapt1)
# against Debian's framework-res.apk. Writes:
#   target/generated-sources/r/**/R.java  (app package + one R per library package)
#   target/resources.ap_                  (binary resource APK for Robolectric)
# usage: tools/aapt.sh <basedir> <target-dir>
set -euo pipefail
base=$1; target=$2
aars=$target/aars/main
fw=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$fw" ] || { echo "$fw missing: apt-get install android-framework-res" >&2; exit 1; }

app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -1)
res_args=(-S "$base/src/main/res")
# stand-ins for libraries that are not served keep their own resources beside their code
[ -d "$base/stubs/res" ] && res_args+=(-S "$base/stubs/res")
pkgs=()
asset_args=()
[ -d "$base/src/main/assets" ] && asset_args+=(-A "$base/src/main/assets")
# -S order: app first (wins), then libraries alphabetically. Gradle would put dependents before their
# dependencies; among the libraries used here no resource value is defined twice, so order does not matter yet.
for d in "$aars"/*/; do
  d=${d%/}
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ "$p" != "$app_pkg" ] && pkgs+=("$p")
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res_args+=(-S "$d/res")
  # a library's assets/ (pdfbox-android's fonts and cmaps) go into the APK beside the app's
  [ -d "$d/assets" ] && asset_args+=(-A "$d/assets")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

gen=$target/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" \
  "${res_args[@]}" "${asset_args[@]}" \
  -I "$fw" \
  -J "$gen" \
  --extra-packages "$extra" \
  -F "$target/resources.ap_"
# the app keeps its own Manifest.java (a superset: it also names MANAGE_DOCUMENTS); the generated copy would clash
rm -f "$gen/${app_pkg//.//}/Manifest.java"
echo "aapt: R for $app_pkg + $(echo "$extra" | tr ':' '\n' | wc -l) library packages; ${#res_args[@]} res args -> $target/resources.ap_"
