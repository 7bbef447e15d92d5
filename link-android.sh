#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (classes into target/classes) and links src/main/res with their
# resources: R.java for the app and for each AAR's package, and the resource package (.ap_) that
# Robolectric reads. Called by the pom: link-android.sh TARGET
set -e
out=$1
aars=$out/aars
res=(-S src/main/res)
pkgs=()
mkdir -p "$aars" "$out/classes" "$out/generated-sources/r"
for f in "$out"/aar-files/*.aar; do
    d=$aars/$(basename "$f" .aar)
    if [ ! -d "$d" ]; then
        unzip -q -o "$f" -d "$d"
        for j in "$d"/classes.jar "$d"/libs/*.jar; do
            [ -f "$j" ] && unzip -q -o "$j" -d "$out/classes" -x 'META-INF/MANIFEST.MF'
        done
    fi
    [ -d "$d/res" ] && res+=(-S "$d/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$out/generated-sources/r" --extra-packages "$extra" -F "$out/app.ap_"
