#!/usr/bin/env bash
# Build step run by Maven in generate-sources (see pom.xml):
#  1. unpacks the AARs that Maven copied (classes on the class path, res/ kept for aapt),
#  2. links the parts of src/main/java that the build compiles into <build>/src,
#  3. runs Debian's aapt over src/main/res and the AARs' res/: R classes and the resource apk.
# Arguments: build directory, the package folders to compile, the files to leave out, the package
# folders whose Kotlin goes to <build>/src-compose (compiled with the Compose compiler plugin).
set -euo pipefail
BUILD="$1"; PARTS="$2"; EXCLUDED="${3:-}"; COMPOSE="${4:-}"
ROOT="$(cd "$(dirname "$0")/.." && pwd)"
SRC="$ROOT/src/main/java"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$BUILD/classes" "$BUILD/test-classes" "$BUILD/aar-res"

# 1. AARs: classes.jar and libs/*.jar unpacked into the class folders; res/ copied, fixed for aapt1.
unpack() { # aar, class folder
    local aar="$1" out="$2" name tmp
    name="$(basename "$aar" .aar)"
    [ -f "$BUILD/aar-res/$name.done" ] && return 0
    tmp="$BUILD/aar-x/$name"; rm -rf "$tmp"; mkdir -p "$tmp"
    unzip -qo "$aar" -d "$tmp"
    for jar in "$tmp/classes.jar" "$tmp"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$out" -x 'META-INF/*' 'module-info.class' 2>/dev/null || true
        # Kotlin finds a library's top-level functions (e.g. viewModelScope, isVisible) through its
        # META-INF/*.kotlin_module, so those are kept.
        [ -f "$jar" ] && unzip -qo "$jar" 'META-INF/*.kotlin_module' -d "$out" 2>/dev/null || true
    done
    if [ "$out" = "$BUILD/classes" ] && [ -d "$tmp/res" ] && [ -n "$(ls -A "$tmp/res")" ]; then
        mkdir -p "$BUILD/aar-res/$name"
        cp -r "$tmp/res" "$BUILD/aar-res/$name/"
        sed -n 's/.*package="\([^"]*\)".*/\1/p' "$tmp/AndroidManifest.xml" | head -1 > "$BUILD/aar-res/$name/package"
        find "$BUILD/aar-res/$name/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
            -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
            -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
            -e '/<item name="android:clipToOutline">/d' -e 's#@android:dimen/system_app_widget_background_radius#16dp#g' \
            -e '\#>@android:color/system_#d'
        if [ -d "$BUILD/aar-res/$name/res/layout" ]; then
            find "$BUILD/aar-res/$name/res" -path '*/layout*/*.xml' -print0 | xargs -0 -r sed -i 's#"@id/#"@+id/#g'
        fi
    elif [ "$out" = "$BUILD/classes" ]; then
        sed -n 's/.*package="\([^"]*\)".*/\1/p' "$tmp/AndroidManifest.xml" | head -1 > "$BUILD/aar-res/$name.package"
    fi
    touch "$BUILD/aar-res/$name.done"
}
for aar in "$BUILD"/aar/*.aar; do [ -f "$aar" ] && unpack "$aar" "$BUILD/classes"; done
for aar in "$BUILD"/test-aar/*.aar; do
    [ -f "$aar" ] && [ ! -f "$BUILD/aar/$(basename "$aar")" ] && unpack "$aar" "$BUILD/test-classes"
done

# 2. The compiled parts, linked file by file so that single files can stay out.
rm -rf "$BUILD/src" "$BUILD/src-compose"; mkdir -p "$BUILD/src" "$BUILD/src-compose"
printf '%s\n' $EXCLUDED | sed '/^$/d' > "$BUILD/excluded.txt"
for part in $PARTS $COMPOSE; do
    (cd "$SRC" && find "$part" -type f \( -name '*.java' -o -name '*.kt' \)) 
done | sort -u | { grep -vxF -f "$BUILD/excluded.txt" || true; } | while read -r f; do
    to="$BUILD/src"
    for c in $COMPOSE; do case "$f" in "$c"/*.kt) to="$BUILD/src-compose";; esac; done
    mkdir -p "$to/$(dirname "$f")"
    ln -s "$SRC/$f" "$to/$f"
done

# 3. aapt: R for every package whose R the compiled code names, and for every AAR with resources.
# An R that the build compiles; one that is left out (parts.excluded) is made by aapt.
has_r() { [ -e "$BUILD/src/${1//.//}/R.java" ]; }
{
    # R imported or named in full
    grep -RhoE '\b(com|androidx|tal)(\.[a-z0-9_]+)+\.R\b' "$BUILD/src" "$BUILD/src-compose" | sed 's/\.R$//' || true
    # R named bare inside its own package
    { grep -RlE '(^|[^.A-Za-z0-9_])R\.[a-z]' "$BUILD/src" "$BUILD/src-compose" || true; } | while read -r f; do
        if ! grep -qE '^import .*\.R;?$' "$f"; then sed -n -E 's/^package ([A-Za-z0-9_.]+);?.*/\1/p' "$f" | head -1; fi
    done
    cat "$BUILD"/aar-res/*/package
} | sort -u | while read -r p; do has_r "$p" || echo "$p"; done > "$BUILD/r-packages.txt" || true
MANIFEST_PACKAGE=com.garrora.abctimelibrary
EXTRA="$(grep -vxF "$MANIFEST_PACKAGE" "$BUILD/r-packages.txt" | paste -sd: -)"
RES_ARGS=(-S "$ROOT/src/main/res")
for d in "$BUILD"/aar-res/*/res; do RES_ARGS+=(-S "$d"); done
ASSETS=(); [ -d "$ROOT/src/main/assets" ] && ASSETS=(-A "$ROOT/src/main/assets")
rm -rf "$BUILD/generated-sources/r"; mkdir -p "$BUILD/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$ROOT/src/main/AndroidManifest.xml" "${RES_ARGS[@]}" ${ASSETS[@]+"${ASSETS[@]}"} \
    -I "$FRAMEWORK" -J "$BUILD/generated-sources/r" ${EXTRA:+--extra-packages "$EXTRA"} \
    -F "$BUILD/app.ap_"
# The R classes that the first commit ships stay; aapt's copies of them go.
for p in $(find "$BUILD/generated-sources/r" -name R.java | sed -e "s#^$BUILD/generated-sources/r/##" -e 's#/R.java$##' | tr / .); do
    if has_r "$p"; then rm "$BUILD/generated-sources/r/${p//.//}/R.java"; fi
done
