#!/usr/bin/env bash
# Android build steps that Maven has no plugin for; run by exec-maven-plugin.
#   android-aar.sh classes   AAR_DIR OUT_DIR          unzip each AAR's classes.jar and libs/*.jar into OUT_DIR
#        (the support-library names in SmartRefreshLayout's kernel jetified: build/Jetify.java)
#   android-aar.sh sources   BASEDIR OUT_DIR          copy src/main/java into OUT_DIR, less the files named in
#        build/not-built.txt (one path a line, from the root; # starts a comment): kapt, kotlinc and javac read OUT_DIR
#   android-aar.sh resources BASEDIR TARGET PACKAGE [EXTRA]   aapt over src/main/res + every AAR's res/ (AARs copied
#        to TARGET/aars/main by maven-dependency-plugin): R.java for PACKAGE, for the colon-separated packages EXTRA
#        (source packages that import their own R) and for every AAR package, the resource APK and
#        com/android/tools/test_config.properties for Robolectric; test-only AARs (TARGET/aars/test) unzipped into
#        TARGET/test-classes; and com.pridator.launcher.BuildConfig (FLAVOR: config_product_flavor of
#        src/main/res/values/launcher_config.xml, the flavour DebugConfig reads) beside the R classes
set -euo pipefail

unzip_classes() { # AAR_DIR OUT_DIR [EXPLODED_DIR]
  local aars=$1 out=$2 ex=${3:-$(mktemp -d)} aar d j
  mkdir -p "$out" "$ex"
  for aar in "$aars"/*.aar; do
    [ -e "$aar" ] || continue
    d=$ex/$(basename "$aar" .aar)
    mkdir -p "$d"
    unzip -qqo "$aar" -d "$d"
    # keep META-INF/*.kotlin_module: kotlinc needs them to see top-level functions (core-ktx etc.)
    [ -f "$d/classes.jar" ] && unzip -qqo "$d/classes.jar" -d "$out" -x 'META-INF/MANIFEST.MF'
    for j in "$d"/libs/*.jar; do
      [ -e "$j" ] && unzip -qqo "$j" -d "$out" -x 'META-INF/MANIFEST.MF'
    done
  done
  return 0
}

case "$1" in
classes)
  unzip_classes "$2" "$3" "$(dirname "$3")/aars-exploded"
  # SmartRefreshLayout's kernel names support-library classes: jetified like an Android build does (build/Jetify.java)
  tools=$(dirname "$3")/tools
  [ -d "$3/com/scwang" ] && java -cp "$tools/asm-9.5.jar:$tools/asm-commons-9.5.jar" "$(dirname "$0")/Jetify.java" "$3" com/scwang
  echo "android-aar.sh: classes of $(ls "$2" | wc -l) AARs in $3"
  ;;
sources)
  base=$2; out=$3
  rm -rf "$out"; mkdir -p "$out"
  cp -r "$base/src/main/java/." "$out/"
  n=0
  while IFS= read -r f; do
    f=${f%%#*}; f=${f%"${f##*[![:space:]]}"}
    [ -n "$f" ] || continue
    rm -f "$out/${f#src/main/java/}"; n=$((n + 1))
  done < "$base/build/not-built.txt"
  echo "android-aar.sh: sources in $out, $n files not built (build/not-built.txt)"
  ;;
resources)
  base=$2; target=$3; pkg=$4; more=${5:-}
  fw=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
  command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
  [ -f "$fw" ] || { echo "$fw not found: apt-get install android-framework-res" >&2; exit 1; }
  ex=$target/aars/exploded; gen=$target/generated-sources/r
  rm -rf "$ex" "$gen"
  mkdir -p "$ex/main" "$gen" "$target/android" "$target/test-classes/com/android/tools"

  unzip_classes "$target/aars/test" "$target/test-classes" "$ex/test"

  res_args=(); pkgs=()
  for aar in "$target/aars/main"/*.aar; do
    [ -e "$aar" ] || continue
    d=$ex/main/$(basename "$aar" .aar)
    mkdir -p "$d"
    unzip -qqo "$aar" -d "$d" 'res/*' AndroidManifest.xml >/dev/null 2>&1 || true  # no res/ in some AARs
    if [ -d "$d/res" ]; then
      # Debian's aapt (v1) rejects two AAPT2-era forms found in AndroidX AARs:
      #   <id name="x"/>                                 -> <item type="id" name="x"/>
      #   <attr format="dimension" name="android:foo"/>  -> <attr name="android:foo"/> (re-declared framework attr)
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr ([^>]*)format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1\2#g' \
        -e 's#<attr (name="android:[^"]*")[[:space:]]+format="[^"]*"#<attr \1#g' {} +
      # aapt v1 wants a layout's forward reference to an id declared with @+id (material's layouts)
      find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#="@id/#="@+id/#g' {} +
      res_args+=(-S "$d/res")
    fi
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    if [ -n "$p" ] && [ "$p" != "$pkg" ]; then pkgs+=("$p"); fi
  done
  [ -n "$more" ] && IFS=: read -r -a more_pkgs <<< "$more" && pkgs+=("${more_pkgs[@]}")
  extra=$(printf '%s\n' "${pkgs[@]}" | { grep -vx "$pkg" || true; } | sort -u | paste -sd: -)
  assets=()
  [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
  # -S order is priority order: the app's res/ first, then the AARs' (overlays, --auto-add-overlay)
  aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
    -I "$fw" \
    -J "$gen" --extra-packages "$extra" \
    -F "$target/android/resources.ap_"
  # what an Android build makes: the launcher's BuildConfig, read by name (VolumeManager)
  flavor=$(sed -n 's#.*<string name="config_product_flavor">\([^<]*\)</string>.*#\1#p' "$base/src/main/res/values/launcher_config.xml")
  mkdir -p "$gen/com/pridator/launcher"
  cat > "$gen/com/pridator/launcher/BuildConfig.java" <<JAVA
// Made by build/android-aar.sh from src/main/res/values/launcher_config.xml.
package com.pridator.launcher;

public final class BuildConfig {
    public static final String FLAVOR = "$flavor";
}
JAVA
  # read by RobolectricTestRunner from the test class path (binary resources mode)
  cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/android/resources.ap_
android_custom_package=$pkg
PROPS
  echo "android-aar.sh: R.java for $pkg:$extra; $target/android/resources.ap_"
  ;;
*) echo "usage: $0 classes AAR_DIR OUT_DIR | sources BASEDIR OUT_DIR | resources BASEDIR TARGET PACKAGE [EXTRA]" >&2; exit 2 ;;
esac
