#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the aar dependencies copied to target/aars,
# puts their classes.jar on the class path (target/classes) and links the app's and the libraries'
# resources with Debian's aapt into target/resources.ap_, writing the libraries' R classes to
# target/generated-sources/r. The app's own R stays src/main/java/com/selvarix/lzmh/R.java, whose
# numbers res/values/public.xml pins.
set -euo pipefail
cd "$(dirname "$0")"
root=$PWD
out=$root/target
rm -rf "$out/aar" "$out/generated-sources/r"
mkdir -p "$out/aar" "$out/classes" "$out/generated-sources/r"
res=()
packages=()
for aar in "$out"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$out/aar/$name
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    if [ -f "$dir/classes.jar" ]; then
        (cd "$out/classes" && jar xf "$dir/classes.jar" && rm -rf META-INF)
    fi
    # utilcodex's resources need appcompat, which is not on the class path; its code needs none.
    [ "$name" = utilcodex ] && continue
    [ -d "$dir/res" ] || continue
    find "$dir/res" -path '*/values*' -name '*.xml' \
        -exec sed -i 's|<id name="\([^"]*\)"[[:space:]]*/>|<item type="id" name="\1"/>|g' {} +
    res+=(-S "$dir/res")
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ "$package" = androidx.core ] || packages+=("$package")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$out/generated-sources/r" --custom-package androidx.core --extra-packages "$extra" \
    -F "$out/resources.ap_"
