#!/usr/bin/env bash
# Unpacks the AARs and the pull-to-refresh apklib that Maven copied into target/, puts their classes on
# the class path, and runs Debian's aapt once for R (app and libraries) and the resource package that
# Robolectric reads. Called by the pom in generate-sources.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/test-classes $T/aar
for aar in $T/aars/*.aar $T/aars/*.apklib; do
  [ -e "$aar" ] || continue
  n=$(basename "$aar"); d=$T/aar/${n%.*}
  [ -f "$d/.done" ] && continue
  rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  dest=$T/classes; case $n in androidx.*) dest=$T/test-classes;; esac
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] || continue
    # The repo keeps its own OfflineMapDownloader; the map AAR's copy is skipped.
    unzip -q -o "$jar" -d "$dest" -x 'META-INF/*' 'com/mapbox/mapboxsdk/offline/OfflineMapDownloader.class' \
      'com/mapbox/mapboxsdk/offline/OfflineMapDownloader$*'
  done
  touch "$d/.done"
done
res=(); pkgs=()
for d in $T/aar/*/; do
  [ -d "$d/res/values" ] || continue
  res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf $T/r-new; mkdir -p $T/r-new $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${assets[@]}" -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J $T/r-new -F $T/resources.ap_
# Copy only changed R files, so that warm builds do not recompile them.
(cd $T/r-new && find . -name R.java) | while read -r f; do
  if ! cmp -s "$T/r-new/$f" "$T/generated-sources/r/$f"; then
    mkdir -p "$(dirname "$T/generated-sources/r/$f")"; cp "$T/r-new/$f" "$T/generated-sources/r/$f"
  fi
done
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.lansator.apps.client
PROPS
