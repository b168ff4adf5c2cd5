#!/usr/bin/env bash
# Run by Maven (generate-sources). Maven resolves the AARs but puts none on a class path: this
# unpacks each one, puts its classes on the compile class path (target/classes) or, for the test
# libraries, on the test class path (target/test-classes), and runs Debian's aapt over the app's
# and the AARs' resources. aapt writes R.java for the app and for every AAR package whose classes
# read an R, and the resource package that Robolectric loads (see test_config.properties).
set -euo pipefail
framework_res=${1:-/usr/share/android-framework-res/framework-res.apk}
t=target
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/test-classes" "$t/generated-sources/r"
res_dirs=()
packages=()
for aar in "$t"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$t/aar/$name"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    case "$name" in
        *monitor-*|*espresso-*) classes="$t/test-classes" ;;
        *) classes="$t/classes" ;;
    esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes" -x 'META-INF/*'
    done
    case "$name" in
        # The databinding libraries' R classes are kept in src/main/java, with their ids.
        *databinding.library-*|*databinding.adapters-*|*monitor-*|*espresso-*) continue ;;
    esac
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_dirs+=(-S "$dir/res")
    fi
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    case "$package" in
        android.support.*|android.arch.*) packages+=("$package") ;;
    esac
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -S src/main/res "${res_dirs[@]}" "${assets[@]}" \
    -I "$framework_res" \
    -J "$t/generated-sources/r" \
    --extra-packages "$extra" \
    -F "$t/resources.ap_"
