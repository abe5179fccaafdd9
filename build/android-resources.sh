#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/, puts their classes on the class path,
# makes the loops' placeholder sounds with sox, links all resources with aapt into one APK for
# Robolectric, and writes R.java.
set -euo pipefail
T=target
explode() { # $1 AAR files, $2 unpack here, $3 classes here
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    d="$2/$(basename "$f" .aar)"; rm -rf "$d"; mkdir -p "$d" "$3"
    unzip -q -o "$f" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d "$3"; fi
  done
}
explode $T/aar-files $T/aar $T/classes
explode $T/aar-files-test $T/aar-test $T/test-classes
# One bar of four clicks at each tempo that res/raw/variations.json names (sound beat_<bpm>).
rm -rf $T/generated-res; mkdir -p $T/generated-res/raw
for bpm in 90 100 120; do
  sox -q -n -r 8000 -b 8 -c 1 $T/generated-res/raw/beat_$bpm.wav synth 0.05 sine 1000 fade 0 0.05 0.04 \
    pad 0 "$(awk "BEGIN { print 60 / $bpm - 0.05 }")" repeat 3
done
res=(-S src/main/res -S $T/generated-res); pkgs=()
for d in $T/aar/*; do
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)"); fi
done
rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r $T/android
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $T/android/resources.ap_
cfg=$T/generated-test-resources/com/android/tools; mkdir -p $cfg
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' \
  "$PWD/$T/android/resources.ap_" "$PWD/src/main/AndroidManifest.xml" com.syvitec.drumbeats > $cfg/test_config.properties
