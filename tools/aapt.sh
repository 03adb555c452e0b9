#!/usr/bin/env bash
# Unpacks the androidx AARs that Maven copied (classes onto the class path, res for aapt) and
# makes R with Debian's aapt. Called by the pom in generate-sources: tools/aapt.sh TARGET R_PACKAGE
set -euo pipefail
target=$1 rpackage=$2
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$target/aar" "$target/generated-sources/r"
mkdir -p "$target/aar" "$target/classes" "$target/test-classes" "$target/generated-sources/r"
res_args=() packages=()
for aar in "$target"/aar-main/*.aar; do
  dir="$target/aar/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/*'; done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt1 rejects <id name="..."/> in values: rewrite it as an item of type id.
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n -E 's/.*package="([^"]*)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
# AARs that only the tests need (androidx.test:monitor, ...) go to the test classes.
for aar in "$target"/aar-test/*.aar; do
  [ -f "$target/aar-main/$(basename "$aar")" ] && continue
  unzip -q -o -j "$aar" classes.jar -d "$target/aar/test-$(basename "$aar" .aar)"
  unzip -q -o "$target/aar/test-$(basename "$aar" .aar)/classes.jar" -d "$target/test-classes" -x 'META-INF/*'
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${res_args[@]}" -J "$target/generated-sources/r" \
  --custom-package "$rpackage" --extra-packages "$extra" -F "$target/app.apk"
