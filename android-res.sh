#!/usr/bin/env bash
# Puts the Android libraries (AARs) on the class path and makes R with Debian's aapt.
# Maven resolves AARs but adds none to a class path: each one is unpacked here, its classes.jar
# (and libs/*.jar) go into classes/ (test AARs into test-classes/), and aapt writes R.java for the
# app and for every library, plus resources.ap_ for Robolectric.
# Usage: android-res.sh BUILD_DIR   (run from the project folder)
set -euo pipefail
out=$1
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$framework" ] || {
    echo "android-res.sh: needs Debian's aapt and android-framework-res (apt-get install aapt android-framework-res)" >&2
    exit 1
}
rm -rf "$out/aar" "$out/generated-sources/r"
mkdir -p "$out/aar" "$out/classes" "$out/test-classes" "$out/generated-sources/r"
res=()
packages=()
for kind in aar-files test-aar-files; do
    dest=$out/classes
    [ "$kind" = test-aar-files ] && dest=$out/test-classes
    for aar in "$out/$kind"/*.aar; do
        [ -e "$aar" ] || continue
        dir=$out/aar/$(basename "$aar" .aar)
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -e "$jar" ] && unzip -qo "$jar" -d "$dest" -x 'META-INF/*' >/dev/null 2>&1
        done
        [ "$kind" = aar-files ] || continue
        [ -d "$dir/res" ] && res+=(-S "$dir/res")
        packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -n 1 | cut -d'"' -f2)")
    done
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I "$framework" -J "$out/generated-sources/r" --extra-packages "$extra" -F "$out/resources.ap_"
