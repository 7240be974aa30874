#!/bin/bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar-files/{main,test}, links resources
# with Debian's aapt (v1) and writes Robolectric's test_config.properties.
# args: <basedir> <build dir> <framework-res.apk> <app package>
# (stubs/res, the stand-in libraries' resources, is linked like an AAR's)
set -euo pipefail
base="$1"; out="$2"; fw="$3"; pkg="$4"
classes="$out/classes"; tclasses="$out/test-classes"; aars="$out/aars"
rm -rf "$out/generated-sources/r"
mkdir -p "$classes" "$tclasses" "$aars" "$out/generated-sources/r" "$out/aapt"

# unpack one AAR into $aars/<name>/ and copy the contents of its classes.jar (and libs/*.jar) into $2
unpack() {
  local aar="$1" dest="$2" d="$aars/$(basename "$1" .aar)"
  rm -rf "$d"; mkdir -p "$d"
  (cd "$d" && jar xf "$aar")
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && (cd "$dest" && jar xf "$j")
  done
  rm -rf "$dest/META-INF"
}

sargs=(); pkgs=()
for aar in "$out"/aar-files/main/*.aar; do
  [ -e "$aar" ] || continue
  unpack "$aar" "$classes"
  d="$aars/$(basename "$aar" .aar)"
  [ -d "$d/res" ] && sargs+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
for aar in "$out"/aar-files/test/*.aar; do
  [ -e "$aar" ] && unpack "$aar" "$tclasses"
done

# stand-in libraries' own resources are linked like an AAR's
[ -d "$base/stubs/res" ] && sargs+=(-S "$base/stubs/res")

extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
cp "$base/src/main/AndroidManifest.xml" "$out/aapt/AndroidManifest.xml"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${sargs[@]}" \
  -A "$base/src/main/assets" \
  -I "$fw" \
  --extra-packages "$extra" \
  -J "$out/generated-sources/r" \
  -F "$out/resources.ap_"

mkdir -p "$tclasses/com/android/tools"
cat > "$tclasses/com/android/tools/test_config.properties" <<P
android_resource_apk=$out/resources.ap_
android_merged_manifest=$out/aapt/AndroidManifest.xml
android_custom_package=$pkg
P
echo "android-prep: $(ls "$out"/aar-files/main | wc -l) main AARs, $(ls "$out"/aar-files/test 2>/dev/null | wc -l) test AARs; R packages: $pkg:$extra"
