#!/usr/bin/env bash
# Makes R for the app and its AARs with Debian's aapt, puts the AARs' classes beside the app's,
# and writes the config that points Robolectric at the built resources. Run by Maven (pom.xml).
set -euo pipefail
base=$1
t=$base/target
fw=/usr/share/android-framework-res/framework-res.apk
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res=()
pkgs=()
for aar in "$t"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$t/aar/$name
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$t/classes"; fi
    done
    # androidx.test comes with Robolectric: its classes are needed, its resources are not.
    case $name in monitor-* | espresso-*) continue ;; esac
    if [ -d "$dir/res" ]; then
        # aapt v1 reads <id name="x"/> in values only as <item type="id" name="x"/>.
        find "$dir/res" -path '*/values*' -name '*.xml' \
            -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
        res+=(-S "$dir/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
if ! aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$fw" \
        -S "$base/src/main/res" "${res[@]}" --extra-packages "$extra" \
        -J "$t/generated-sources/r" -F "$t/resources.ap_" 2> "$t/aapt.log"; then
    cat "$t/aapt.log" >&2
    exit 1
fi
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=rz.hrsoftbd.prayertime
PROPS
