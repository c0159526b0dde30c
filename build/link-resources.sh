#!/usr/bin/env bash
# Unpacks the support AARs copied by Maven, puts their classes on the class paths, and links the
# app's resources with theirs through Debian's aapt, which writes R for the app and each library.
# Runs in target/; $1 is the project's folder.
set -euo pipefail
base=$1
rm -rf aar generated-sources/r
mkdir -p aar classes test-classes generated-sources/r
res_args=()
packages=()
for f in aar-files/*.aar; do
    name=$(basename "$f" .aar)
    unzip -qo "$f" -d "aar/$name"
    # androidx.test:monitor is Robolectric's, so its classes go on the test class path only.
    case $name in androidx.test.*) dest=test-classes ;; *) dest=classes ;; esac
    [ -f "aar/$name/classes.jar" ] && unzip -qo "aar/$name/classes.jar" -d "$dest"
    if [ -d "aar/$name/res" ] && [ -n "$(ls -A "aar/$name/res")" ]; then
        res_args+=(-S "aar/$name/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "aar/$name/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m -J generated-sources/r -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res_args[@]}" -A "$base/src/main/assets" --auto-add-overlay \
    --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
    -F resources.ap_
# The app keeps its own Manifest class.
rm -f generated-sources/r/com/lanrevan/audiobible/Manifest.java
