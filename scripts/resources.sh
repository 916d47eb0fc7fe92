#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar (classes into target/classes,
# res/ and manifest beside them), then runs Debian's aapt over the app's and the AARs' resources:
# R.java for com.weldanor.iee and every AAR package goes to target/generated-sources/r, the
# resource table to target/resources.ap_ (read by Robolectric).
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aar
mkdir -p "$target/classes" "$target/generated-sources/r"

# R.java for these three packages is part of the sources, numbers included.
own_r=" androidx.cardview androidx.lifecycle.runtime androidx.lifecycle.viewmodel.savedstate "
# com.doris.media.picker: the media picker stand-in's R (its layout is in src/main/res)
packages=application.of.hidden.editlogo:com.doris.media.picker
res_args=()
for aar in "$aars"/*.aar; do
    dir=${aar%.aar}
    if [ ! -f "$dir/AndroidManifest.xml" ]; then
        mkdir -p "$dir"
        unzip -qo "$aar" 'classes.jar' 'res/*' 'libs/*.jar' AndroidManifest.xml -d "$dir" 2>/dev/null || true
        # framework-res.apk is API 29: resources only for API 30 and up can't link against it
        [ -d "$dir/res" ] && find "$dir/res" -maxdepth 1 -type d -name '*-v3[0-9]*' -exec rm -rf {} +
        # aapt expects ids declared as <item type="id" .../>, and no format on android: attrs
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} + 2>/dev/null || true
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"
    done
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    case "$own_r" in *" $pkg "*) ;; *) [ -n "$pkg" ] && packages="$packages:$pkg" ;; esac
done

# AARs only the tests use (Robolectric's androidx.test): classes only
mkdir -p "$target/test-classes"
for aar in "$aars"/test/*.aar; do
    [ -f "$aar" ] && unzip -p "$aar" classes.jar > "$target/test.jar" && unzip -qo "$target/test.jar" -d "$target/test-classes"
done
rm -f "$target/test.jar"

aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S "$base/src/main/res" "${res_args[@]}" \
    -A "$base/src/main/assets" \
    --extra-packages "$packages" \
    -J "$target/generated-sources/r" \
    -F "$target/resources.ap_"
