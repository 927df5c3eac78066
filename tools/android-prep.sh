#!/bin/sh
# Run by Maven (maven-antrun-plugin, phase generate-sources) after maven-dependency-plugin has
# copied every AAR of the dependency graph (all scopes) to target/aar/.
#  1. unpack each AAR to target/aar-x/<name>/ and explode its classes.jar + libs/*.jar into
#     target/classes, so kotlinc, javac and surefire all see them
#  2. Debian's aapt builds target/app.ap_ (resources.arsc + binary manifest) and R.java from
#     src/main/res + the AARs' res/, with an R class for each AAR package that has resources
#  3. write com/android/tools/test_config.properties: Robolectric then loads app.ap_
# Usage: android-prep.sh BASEDIR BUILD_DIR APP_PACKAGE [EXTRA_R_PACKAGES (a:b)]
set -eu
B=$1 T=$2 PKG=$3
FW=/usr/share/android-framework-res/framework-res.apk
X=$T/aar-x R=$T/generated-sources/r C=$T/classes
command -v aapt >/dev/null && [ -f $FW ] ||
  { echo "need Debian's aapt: apt-get install aapt android-framework-res" >&2; exit 1; }
ex() { if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi; }

rm -rf "$X" "$R"; mkdir -p "$X" "$R" "$C" "$T/test-classes/com/android/tools"
RES="" PKGS=${4:-}
for a in "$T"/aar/*.aar; do
  [ -f "$a" ] || continue
  d=$X/$(basename "$a" .aar); mkdir -p "$d"; ex "$a" "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && ex "$j" "$C"; done
  if [ -d "$d/res" ]; then
    # aapt 1 (Android 10) knows no <id name=".."/> shorthand, and its framework-res.apk
    # (API 29) has no android:lStar (API 31, used by androidx.core); a dimen without a unit is a float
    find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i \
      -e 's/<id name=/<item type="id" name=/g' -e '/<attr name="android:lStar"\/>/d' \
      -e 's/<dimen name="\([^"]*\)">\([0-9.]*\)<\/dimen>/<item type="dimen" format="float" name="\1">\2<\/item>/g' {} +
    # aapt 1 refuses a forward reference to an id that a later view declares: declare it there
    find "$d/res" -name '*.xml' -path '*/layout*' -exec sed -i 's/="@id\//="@+id\//g' {} +
    RES="$RES -S $d/res"
  fi
  if [ -s "$d/R.txt" ]; then   # library code reads its own R class at run time
    PKGS="$PKGS${PKGS:+:}$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
rm -f "$C/META-INF/MANIFEST.MF"

aapt package -f -m --auto-add-overlay -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" \
  $RES -I $FW ${PKGS:+--extra-packages $PKGS} -J "$R" -F "$T/app.ap_"
# androidx.core's bytecode reads R.styleable.ColorStateListItem_android_lStar: alias it to app:lStar
find "$R" -name R.java -exec sed -i \
  's/^\( *public static final int ColorStateListItem_\)lStar\( = [0-9]*;\)/&\n\1android_lStar\2/' {} +

cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/app.ap_
android_custom_package=$PKG
P
