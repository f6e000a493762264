#!/usr/bin/env bash
# Run by Maven (generate-sources), from the project root; $1 = true compiles every file, the list ignored.
#  1. target/build-src: src/main/java and stubs/, less the files named in build/out-of-build.txt
#  2. target/classes: the classes.jar (and libs/*.jar) of every AAR that maven-dependency-plugin copied to target/aar-files
#  3. aapt links src/main/res with the AARs' res against Debian's framework-res.apk (API 29): R.java for the app
#     and each library package into target/build-src, and target/resources.ap_ for Robolectric
#  4. target/test-classes/com/android/tools/test_config.properties, which tells Robolectric where all that is
set -euo pipefail
all=${1:-false}
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
PACKAGE=prisatra.exercises.slim.face.yoga

rm -rf "$T/build-src"
mkdir -p "$T/build-src" "$T/classes" "$T/kotlin-classes"
cp -r src/main/java/. "$T/build-src/"
[ -d stubs ] && cp -r stubs/. "$T/build-src/"
if [ "$all" != true ]; then
  { grep -v '^\s*\(#\|$\)' build/out-of-build.txt || true; } | sed -e 's#^src/main/java/##' -e 's#^stubs/##' |
    (cd "$T/build-src" && xargs -r rm -f --)
fi

# each AAR that maven-dependency-plugin copied to target/aar-files, unpacked once
mkdir -p "$T/aar"
for a in "$T"/aar-files/*.aar; do
  d="$T/aar/$(basename "$a" .aar)"
  [ -d "$d" ] || unzip -qqo "$a" 'classes.jar' 'libs/*' 'res/*' 'assets/*' 'AndroidManifest.xml' -d "$d" || [ -f "$d/AndroidManifest.xml" ]
done
for d in "$T"/aar/*/; do
  [ -f "$d/.classes-done" ] && continue
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$T/classes" -x 'META-INF/MANIFEST.MF' 'module-info.class'
  done
  # aapt 1 knows API 29 at most: drop the resource folders of later APIs
  [ -d "$d/res" ] && find "$d/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\)\(-.*\)?$' -exec rm -rf {} +
  python3 build/aapt1_res.py "$d"
  touch "$d/.classes-done"
done

# resources
res=(-S src/main/res)
packages=()
assets=(-A "$T/merged-assets")
rm -rf "$T/merged-assets"; mkdir -p "$T/merged-assets"
[ -d src/main/assets ] && cp -r src/main/assets/. "$T/merged-assets/"
for d in "$T"/aar/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "${d}res")
  [ -d "$d/assets" ] && cp -rn "$d/assets/." "$T/merged-assets/"
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ -d "$d/res" ] && packages+=("$p")
  fi
done
# the R that the code reads in its own packages (no import) and in libraries that are not dependencies
packages+=(app app.dialog app.exercise2 app.exercise3 app.feedback2 app.insight app.language app.settings app.speech
  app.util app.workout.plan com.google.android.ui com.google.gson.avo.module mediation.adapters player
  "$PACKAGE.activity" workout.exercise com.google.android.tts androidx.media3.common androidx.databinding)
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx "$PACKAGE" | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" -I "$FRAMEWORK" \
  -J "$T/build-src" --extra-packages "$extra" -F "$T/resources.ap_"

# androidx.core reads ColorStateListItem_android_lStar, an API 31 attr that aapt1_res.py drops: it reads the app's lStar
grep -rl 'ColorStateListItem_lStar = ' "$T/build-src" --include=R.java |
  xargs -r sed -i 's/^\(\s*public static final int ColorStateListItem_\)lStar = \([0-9]*\);/&\n\1android_lStar = \2;/'

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/$T/merged-assets
android_custom_package=$PACKAGE
EOF
