#!/bin/bash
# Run by the build (mvn generate-sources): unpacks each AAR that Maven copied into target/aar,
# puts its classes on the class path (by unpacking its classes.jar into target/classes), and has Debian's
# aapt make R.java for the app and each AAR, and the resource package that Robolectric loads.
set -e
cd target
mkdir -p classes generated-sources/r
res=() packages=()
for file in aar/*.aar; do
    aar=${file%.aar}
    unzip -qo "$file" -d "$aar"
    if [ -f "$aar/classes.jar" ]; then unzip -qo "$aar/classes.jar" -d classes; fi
    if [ -n "$(ls -A "$aar/res" 2>/dev/null)" ]; then
        res+=(-S "$aar/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml")")
    fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -I /usr/share/android-framework-res/framework-res.apk \
    -J generated-sources/r -F resources.ap_
