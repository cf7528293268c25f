#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that copy-dependencies put in target/aar
# (main ones into target/classes, test-only ones into target/test-classes) and links the app's
# and the libraries' resources with Debian's aapt into R.java and target/resources.ap_.
set -euo pipefail
t=target
rm -rf $t/aars $t/generated-sources/r
mkdir -p $t/aars $t/classes $t/test-classes $t/generated-sources/r $t/ids/values
res=() pkgs=()
for aar in $t/aar/main/*.aar $t/aar/test/*.aar; do
  name=$(basename "$aar" .aar)
  out=$t/classes
  if [[ $aar == $t/aar/test/* ]]; then
    [ -e "$t/aar/main/$name.aar" ] && continue
    out=$t/test-classes
  fi
  d=$t/aars/$name
  unzip -qo "$aar" -d "$d"
  for jar in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -e "$jar" ]; then unzip -qo "$jar" -d "$out"; fi
  done
  [ "$out" = $t/classes ] || continue
  if [ -d "$d/res" ]; then
    # aapt v1 rejects <id name=".."/> and a format on an android: attr in a declare-styleable.
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" (name="android:[^"]+")#<attr \1#g' {} +
    res+=(-S "$d/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # src/main/java/androidx/cardview/R.java is the project's own.
  if [ -s "$d/R.txt" ] && [ "$pkg" != androidx.cardview ]; then pkgs+=("$pkg"); fi
done
# Library layouts name ids with @id/ before they are declared: declare them all first.
{
  echo '<resources>'
  cat $t/aars/*/R.txt 2>/dev/null | awk '$2 == "id" { print "<item type=\"id\" name=\"" $3 "\"/>" }' | sort -u
  echo '</resources>'
} > $t/ids/values/ids.xml
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -S $t/ids \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -m -J $t/generated-sources/r \
  --custom-package id.brilera.angelachibalonzamusiclyrics \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $t/resources.ap_
