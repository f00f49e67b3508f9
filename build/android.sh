#!/usr/bin/env bash
# Android part of the build, run by Maven in generate-sources (see pom.xml):
# rewrites the libraries' android.support references to androidx as an Android build does
# (jetifier, build/Jetify.java), unpacks each AAR's classes onto the class path, runs Debian's
# aapt over src/main/res and the AARs' res/ to write R.java for the app and for each library
# package, packs the resource APK that Robolectric reads, and writes Robolectric's
# test_config.properties.
set -euo pipefail
framework=$1
jetifier=$2  # the jetifier's class path (pom.xml)
target=target
aar=$target/aar
jetified=$target/aars-jetified
rm -rf "$aar" "$jetified" "$target/generated-sources/r"
mkdir -p "$aar" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

# the AARs as the repository lays them out (group/artifact/version/), jetified
java -cp "$jetifier" build/Jetify.java "$target/aars-repository" "$jetified"

unpack() {  # unpack AAR $1, its classes into $2
    local name dir
    name=$(dirname "${1#$jetified/*/}" | tr / .)
    dir=$aar/$name
    mkdir -p "$dir"
    unzip -qo "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
    done
    return 0
}
for f in $(find "$jetified/main" -name '*.aar' | sort); do unpack "$f" "$target/classes"; done
for f in $(find "$jetified/all" -name '*.aar' | sort); do
    [ -f "$jetified/main/${f#$jetified/all/}" ] || unpack "$f" "$target/test-classes"
done

# resources of the app first, then of each library that has any; each library gets its own R
res=(-S src/main/res)
packages=()
for dir in "$aar"/*/; do
    # this aapt reads an id only in the <item type="id"> form
    [ -d "$dir/res/values" ] && sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' "$dir"/res/values/*.xml
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
    -I "$framework" -J "$target/generated-sources/r" \
    --extra-packages "$extra" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$target/resources.ap_
android_custom_package=com.galvotia
PROPS
