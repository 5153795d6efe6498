#!/usr/bin/env bash
# Android resource step of the Maven build (exec-maven-plugin, phase generate-sources).
#   $1 = project basedir, $2 = build directory (target), $3 = framework-res.apk for aapt -I
# Inputs : src/main/AndroidManifest.xml, src/main/res, [src/main/assets]
#          target/aar/main/*.aar  compile-scope AARs (maven-dependency-plugin copy-dependencies)
#          target/aar/test/*.aar  test-only AARs (androidx.test:monitor, espresso-idling-resource)
# Outputs: target/aar/exploded/<aar-name>/       unpacked AARs
#          target/generated-sources/r/**/R.java  app R + one R per AAR package (same ids)
#          target/resources.ap_                  binary resources apk that Robolectric loads
#          classes.jar (+ libs/*.jar) of each AAR unzipped into target/classes (main)
#          or target/test-classes (test-only)
set -euo pipefail
BASE=$1
OUT=$2
FRAMEWORK=$3

GEN="$OUT/generated-sources/r"
APK="$OUT/resources.ap_"
EXPLODED="$OUT/aar/exploded"
rm -rf "$GEN" "$EXPLODED"
mkdir -p "$GEN" "$EXPLODED" "$OUT/classes" "$OUT/test-classes"

# explode one AAR and unzip its jars into a classes dir; prints the exploded dir
explode() { # $1 = .aar file, $2 = destination classes dir
  local dir="$EXPLODED/$(basename "$1" .aar)" jar
  mkdir -p "$dir"
  unzip -qo "$1" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
  done
  echo "$dir"
}

res_args=(-S "$BASE/src/main/res")      # app resources first: they win over library values
packages=()
shopt -s nullglob
for aar in "$OUT"/aar/main/*.aar; do
  dir=$(explode "$aar" "$OUT/classes")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
  # one R per package (support-vector-drawable and animated-vector-drawable share one)
  if [ -n "$pkg" ] && [[ " ${packages[*]} " != *" $pkg "* ]]; then packages+=("$pkg"); fi
done
for aar in "$OUT"/aar/test/*.aar; do
  explode "$aar" "$OUT/test-classes" >/dev/null
done

asset_args=()
[ -d "$BASE/src/main/assets" ] && asset_args=(-A "$BASE/src/main/assets")

extra=$(IFS=:; echo "${packages[*]}")
cmd=(aapt package -f -m --auto-add-overlay --no-version-vectors
  -M "$BASE/src/main/AndroidManifest.xml"
  -I "$FRAMEWORK"
  "${res_args[@]}" "${asset_args[@]}"
  --extra-packages "$extra"
  -J "$GEN"
  -F "$APK")
printf '%q ' "${cmd[@]}" > "$OUT/aapt-command.txt"
"${cmd[@]}"
# the project ships its own Manifest.java for the custom permission
rm -f "$GEN/yuer/shopkv/com/shopkvyuer/Manifest.java"
