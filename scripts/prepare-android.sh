#!/usr/bin/env bash
# Puts the classes of the AARs that Maven copied to target/aar (and target/aar-test) on the class
# path, then makes R and the resource package from src/main/res and the AARs' res/ with Debian's
# aapt, and tells Robolectric where they are (com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
base=$(pwd)
target=$base/target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes/com/android/tools" "$target/test-classes" "$target/generated-sources/r"
rm -rf "$target/aar-unpacked"
mkdir -p "$target/aar-unpacked"

res_args=()
packages=()
for aar in "$target"/aar/*.aar "$target"/aar-test/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$target/aar-unpacked/$name
    [ -d "$dir" ] && continue
    unzip -qo "$aar" -d "$dir"
    classes=$target/classes
    [ -e "$target/aar/$name.aar" ] || classes=$target/test-classes
    if [ -f "$dir/classes.jar" ]; then
        unzip -qo "$dir/classes.jar" -d "$classes"
    fi
    if [ -d "$dir/res" ] && [ -s "$dir/R.txt" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
    -I "$framework" -J "$target/generated-sources/r" --extra-packages "$extra" \
    -F "$target/resources.ap_"

cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.live.talkgirl.freechat.random.call
PROPS
