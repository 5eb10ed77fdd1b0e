#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar (their classes into target/classes or target/test-classes) and
# runs Debian's aapt: R.java for the app and each library package with resources, and the resource apk that
# Robolectric reads (target/resources.ap_).
set -e
cd "$(dirname "$0")/.."
T=target
unpack() { # $1 aar, $2 folder, $3 classes folder
  mkdir -p "$2" "$3"
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$OLDPWD/$1"); fi
  for j in "$2"/classes.jar "$2"/libs/*.jar; do
    [ -f "$j" ] || continue
    if command -v unzip >/dev/null; then unzip -qo "$j" -d "$3"; else (cd "$3" && jar xf "$OLDPWD/$j"); fi
  done
}
for kind in main test; do
  out=$T/classes; [ $kind = test ] && out=$T/test-classes
  for aar in $T/aar/$kind/*.aar; do
    [ -f "$aar" ] || continue
    dir=$T/aar/$kind/x/$(basename "$aar" .aar)
    [ -d "$dir" ] && [ -d "$out/.unpacked-$(basename "$aar")" ] && continue
    unpack "$aar" "$dir" "$out"; mkdir -p "$out/.unpacked-$(basename "$aar")"
    # aapt v1 reads aapt2-era resources only with these rewrites: <id> tags, re-declared android: attribute formats,
    # forward @id references in layouts
    [ -d "$dir/res" ] || continue
    find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i -E 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g; s|<attr format="[^"]*" name="(android:[^"]*)"\s*/>|<attr name="\1"/>|g' {} +
    find "$dir/res" -path '*layout*' -name '*.xml' -exec sed -i 's|"@id/|"@+id/|g' {} +
  done
done
res=(-S src/main/res); pkgs=()
for dir in $T/aar/main/x/*; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    if [ ! -f "$dir/R.txt" ] || [ -s "$dir/R.txt" ]; then
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  elif [ -s "$dir/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" "${assets[@]}" \
  -J $T/generated-sources/r --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $T/resources.ap_
