#!/usr/bin/env bash
# Puts the copied AARs' classes on Maven's class paths and makes the R classes with Debian's aapt
# (there is no Android Gradle plugin here). Run by Maven in generate-sources; see README.md.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
stamp=$T/android-prepared
[ -f $stamp ] && [ -z "$(find pom.xml src/main/AndroidManifest.xml scripts -newer $stamp 2>/dev/null)" ] && exit 0
rm -rf $T/aar-x $T/gen
mkdir -p $T/classes $T/test-classes $T/gen
res_args=() packages=()
unpack() { # aar, destination class folder
  local aar=$1 dest=$2 name x
  name=$(basename "$aar" .aar)
  x=$T/aar-x/$name
  mkdir -p "$x/classes"
  unzip -q -o "$aar" -d "$x"
  for jar in "$x"/classes.jar "$x"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$x/classes" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/MANIFEST.MF'
  done
  # Several AARs ship META-INF/<same name>.kotlin_module; one name each keeps all their top-level functions.
  for m in "$x"/classes/META-INF/*.kotlin_module; do [ -f "$m" ] && mv "$m" "$x/classes/META-INF/$name.kotlin_module"; done
  if [ -d "$x/classes/META-INF/services" ]; then
    mkdir -p "$dest/META-INF/services"
    for s in "$x"/classes/META-INF/services/*; do cat "$s" >>"$dest/META-INF/services/$(basename "$s")"; done
    rm -r "$x/classes/META-INF/services"
  fi
  cp -r "$x/classes/." "$dest/"
  if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
    # aapt2's short id form and androidx.core's android:lStar are unknown to Debian's aapt.
    find "$x/res" -name '*.xml' -path '*values*' -exec sed -i -e 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#g' -e '/<attr name="android:lStar"\/>/d' {} +
    res_args+=(-S "$x/res")
  fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
}
rm -f $T/classes/META-INF/services/* $T/test-classes/META-INF/services/* 2>/dev/null || true
for aar in $T/aars/main/*.aar; do unpack "$aar" $T/classes; done
for aar in $T/aars/test/*.aar; do unpack "$aar" $T/test-classes; done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  "${res_args[@]}" -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -J $T/gen -F $T/resources.ap_
javac -nowarn -d $T/classes $(find $T/gen -name R.java)
mkdir -p $T/test-classes/com/android/tools
cat >$T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.drasalia.journal
PROPS
touch $stamp
