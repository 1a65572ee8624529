#!/usr/bin/env bash
# Android build step for Maven (run by exec-maven-plugin in generate-sources).
#  1. explodes every AAR listed (Maven resolution order) in target/aars.txt and target/aars-test.txt
#  2. unzips each AAR's classes.jar + libs/*.jar into target/classes (test AARs: target/test-classes);
#     the output directory is always first on kotlinc's, javac's and surefire's class path
#  3. aapt package over app res + every AAR res (overlays): app R.java, R.txt and target/resources.ap_
#  4. R.java for every AAR package whose R.txt is non-empty: that library's own symbols with the app's ids
#  5. writes com/android/tools/test_config.properties (read by Robolectric) into target/test-classes
# Usage: android-aars.sh <basedir> <buildDir> <appPackage> <framework-res.apk>
set -euo pipefail
base=$1 build=$2 pkg=$3 fw=$4
exploded="$build/aar" gen="$build/generated-sources/r" apk="$build/resources.ap_"
rm -rf "$exploded" "$gen"
mkdir -p "$exploded" "$gen" "$build/classes" "$build/test-classes/com/android/tools"

# explode <list-file> <classes-dir>: prints the exploded dirs, in list order
explode() {
  local i=0 aar d j
  [ -f "$1" ] || return 0
  for aar in $(tr ':' ' ' < "$1"); do
    i=$((i + 1))
    d="$exploded/$(basename "$2")-$(printf %03d $i)-$(basename "$aar" .aar)"
    unzip -q -o "$aar" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$2"; fi
    done
    echo "$d"
  done
}

res_args=() asset_args=() libs=()
if [ -d "$base/src/main/assets" ]; then asset_args+=(-A "$base/src/main/assets"); fi
for d in $(explode "$build/aars.txt" "$build/classes"); do
  if [ -d "$d/res" ]; then
    # framework-res.apk is API 29: drop API 30+ qualifier dirs (they use attrs aapt 10 cannot resolve)
    find "$d/res" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended \
      -regex '.*-v(3[0-9]|[4-9][0-9])' -exec rm -rf {} +
    # aapt2-only syntax that aapt 1 rejects: <id name=../>, format= on redeclared android: attrs,
    # forward references to ids declared later in a layout
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e '/name="android:/s# format="[^"]*"##' {} +
    find "$d/res" -mindepth 2 -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$d/res")
  fi
  if [ -d "$d/assets" ]; then asset_args+=(-A "$d/assets"); fi
  if [ -s "$d/R.txt" ]; then libs+=("$d"); fi
done
explode "$build/aars-test.txt" "$build/test-classes" > /dev/null

aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$fw" \
  -S "$base/src/main/res" "${res_args[@]}" \
  "${asset_args[@]}" \
  -J "$gen" --output-text-symbols "$build" \
  -F "$apk"

# library R classes: the symbols listed in the library's R.txt, ids taken from the app's R.txt
for d in "${libs[@]}"; do
  p=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  [ -n "$p" ] && [ "$p" != "$pkg" ] || continue
  mkdir -p "$gen/${p//.//}"
  cat "$d/R.txt" >> "$gen/${p//.//}/R.txt"   # several AARs may share a package
done
find "$gen" -name R.txt | while read -r want; do
  p=$(dirname "${want#"$gen"/}"); p=${p//\//.}
  awk -v pkg="$p" '
    NR == FNR { want[$2 " " $3] = 1; next }
    ($2 " " $3) in want && !seen[$2 " " $3]++ {
      v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v)
      body[$2] = body[$2] "    public static final " $1 " " $3 " = " v ";\n"
    }
    END {
      printf "package %s;\n\npublic final class R {\n", pkg
      for (t in body) printf "  public static final class %s {\n%s  }\n", t, body[t]
      print "}"
    }' "$want" "$build/R.txt" > "$(dirname "$want")/R.java"
  rm "$want"
done

cat > "$build/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$apk
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=$pkg
PROPS
echo "android-aars.sh: ${#res_args[@]} res args, $(find "$gen" -name R.java | wc -l) R classes, apk $(du -k "$apk" | cut -f1) KB"
