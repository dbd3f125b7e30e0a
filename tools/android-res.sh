#!/usr/bin/env bash
export LC_ALL=C
# Android part of the Maven build, run by exec-maven-plugin in generate-sources.
#  1. explodes the AARs that maven-dependency-plugin copied to target/aar/{main,test}
#  2. puts each AAR's classes.jar (and libs/*.jar) into target/classes (main) or
#     target/test-classes (test-only AARs), so kotlinc, javac and surefire see them
#  3. links app + AAR resources with Debian's aapt into target/resources.ap_, with the app's
#     assets (src/main/assets) as an APK holds them, which Robolectric's AssetManager reads, and
#     writes R.java for the app and for every library package that has an R.txt
#  4. writes target/test-classes/com/android/tools/test_config.properties, which
#     tells Robolectric where the manifest and the binary resources are.
# Needs: aapt and android-framework-res (apt-get install aapt android-framework-res), unzip, javap.
set -euo pipefail

BASEDIR=$1          # ${project.basedir}
TARGET=$2           # ${project.build.directory}
ANDROID_ALL=$3      # path of the android-all jar (for the ids of attrs newer than framework-res)

MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
APP_RES=$BASEDIR/src/main/res
APP_ASSETS=$BASEDIR/src/main/assets
FW=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
W=$TARGET/android
GEN_MAIN=$TARGET/generated-sources/aapt
GEN_TEST=$TARGET/generated-test-sources/aapt

command -v aapt >/dev/null || { echo "ERROR: aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "ERROR: $FW not found: apt-get install -y android-framework-res" >&2; exit 1; }

mkdir -p "$W" "$TARGET/classes" "$TARGET/test-classes"

pkg_of() { sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$1" | head -1; }

# ---- 1 + 2: explode AARs, copy their classes -----------------------------------------
for scope in main test; do
  out=$TARGET/classes; [ $scope = test ] && out=$TARGET/test-classes
  mkdir -p "$W/aar/$scope" "$out/META-INF"
  # drop exploded AARs that are no longer dependencies
  for d in "$W/aar/$scope"/*/; do
    [ -d "$d" ] || continue
    n=$(basename "$d"); [ -f "$TARGET/aar/$scope/$n.aar" ] || rm -rf "$d"
  done
  for aar in "$TARGET/aar/$scope"/*.aar; do
    [ -f "$aar" ] || continue
    n=$(basename "$aar" .aar); d=$W/aar/$scope/$n
    if [ ! -f "$d/.exploded" ] || [ "$aar" -nt "$d/.exploded" ]; then
      rm -rf "$d"; mkdir -p "$d"
      unzip -q -o "$aar" 'classes.jar' 'libs/*' 'res/*' 'assets/*' 'AndroidManifest.xml' 'R.txt' -d "$d" 2>/dev/null || true
      # aapt2-only shorthand that Debian's aapt (v1) rejects: <id name="x"/>
      if [ -d "$d/res" ]; then
        { grep -rlZ '<id name=' "$d/res" || true; } | xargs -0 -r sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item name="\1" type="id"/>#g'
        python3 "$(dirname "$0")/fix-aar-res.py" "$d/res"
      fi
      touch "$d/.exploded"
    fi
    stamp=$out/META-INF/aar-classes/$n
    if [ ! -f "$stamp" ] || [ "$aar" -nt "$stamp" ]; then
      for jar in "$d/classes.jar" "$d"/libs/*.jar; do
        [ -f "$jar" ] || continue
        kms=$(unzip -Z1 "$jar" 'META-INF/*.kotlin_module' 2>/dev/null || true)
        if [ -n "$kms" ]; then unzip -q -o "$jar" -d "$out" -x 'META-INF/*.kotlin_module'; else unzip -q -o "$jar" -d "$out"; fi
        # keep every .kotlin_module (Kotlin needs them to find top-level functions); rename on a clash
        for km in $kms; do
          dest=$out/$km
          if [ -f "$dest" ] && ! unzip -p "$jar" "$km" | cmp -s - "$dest"; then
            dest=$out/META-INF/${n}__$(basename "$km"); echo "note: $km of $n clashes, kept as $(basename "$dest")"
          fi
          unzip -p "$jar" "$km" > "$dest"
        done
      done
      mkdir -p "$(dirname "$stamp")"; touch "$stamp"
    fi
  done
done

# ---- 3a: framework attrs newer than Debian's framework-res (API 29), e.g. android:lStar ----
EXTRA=$W/framework-extra
if [ ! -f "$EXTRA/framework-extra.apk" ] || [ "$ANDROID_ALL" -nt "$EXTRA/framework-extra.apk" ]; then
  rm -rf "$EXTRA"; mkdir -p "$EXTRA/res/values"
  aapt dump resources "$FW" | sed -n 's/.* android:attr\/\([A-Za-z0-9_]*\):.*/\1/p' | sort -u > "$EXTRA/old.txt"
  javap -cp "$ANDROID_ALL" -constants 'android.R$attr' \
    | sed -n 's/.*public static final int \([A-Za-z0-9_]*\) = \([0-9]*\);/\1 \2/p' | sort > "$EXTRA/new.txt"
  { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
    join -v1 "$EXTRA/new.txt" "$EXTRA/old.txt" | while read -r name id; do
      printf '  <attr name="%s"/>\n  <public type="attr" name="%s" id="0x%08x"/>\n' "$name" "$name" "$id"
    done
    echo '</resources>'; } > "$EXTRA/res/values/attrs.xml"
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$EXTRA/AndroidManifest.xml"
  aapt package -f -x -M "$EXTRA/AndroidManifest.xml" -S "$EXTRA/res" -F "$EXTRA/framework-extra.apk"
  echo "framework-extra: $(grep -c '<attr ' "$EXTRA/res/values/attrs.xml") attrs newer than $(basename "$FW")"
fi

# ---- 3b: link the resources ----------------------------------------------------------
S_ARGS=(-S "$APP_RES"); NRES=1
for scope in main test; do
  for d in "$W/aar/$scope"/*/; do
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then S_ARGS+=(-S "${d%/}/res"); NRES=$((NRES + 1)); fi
  done
done
A_ARGS=(); [ -d "$APP_ASSETS" ] && A_ARGS=(-A "$APP_ASSETS")
rm -rf "$W/r-app" "$W/symbols"; mkdir -p "$W/r-app" "$W/symbols"
# (its warnings about entry counts come from the second -I and are harmless)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" "${S_ARGS[@]}" "${A_ARGS[@]}" --extra-packages co.thefab.mind \
  -I "$FW" -I "$EXTRA/framework-extra.apk" \
  -J "$W/r-app" --output-text-symbols "$W/symbols" \
  -F "$TARGET/resources.ap_" 2> >(grep -v -E 'ResourceType W .*(entry count inconsistent|is beyond type entryCount)' >&2)

APP_PKG=$(pkg_of "$MANIFEST")
rm -rf "$GEN_MAIN" "$GEN_TEST"; mkdir -p "$GEN_MAIN" "$GEN_TEST"
cp -r "$W/r-app/." "$GEN_MAIN/"

# ---- 3c: R classes of the libraries: their R.txt symbols, with the final ids ----------
write_r() { # $1 package, $2 out dir, $3... R.txt files of the libraries of that package
  local pkg=$1 dir=$2; shift 2
  local f=$dir/$(echo "$pkg" | tr . /)/R.java
  mkdir -p "$(dirname "$f")"
  awk -v pkg="$pkg" '
    FNR == NR { split($0, a, " "); want[a[2] " " a[3]] = 1; next }   # library R.txt: wanted (type name)
    { key = $2 " " $3
      if (!(key in want) || (key in done)) next
      done[key] = 1; t = $2
      if (!(t in seen)) { seen[t] = 1; types[++nt] = t }
      v = $4; for (i = 5; i <= NF; i++) v = v " " $i
      line = "        public static final " $1 " " $3 " = " v ";"
      gsub(/= \{ /, "= { ", line)
      body[t] = body[t] line "\n"
    }
    END {
      print "/* generated by tools/android-res.sh from the final resource table */"
      print "package " pkg ";"
      print "public final class R {"
      for (i = 1; i <= nt; i++) { print "    public static final class " types[i] " {"; printf "%s", body[types[i]]; print "    }" }
      print "}"
    }' <(cat "$@") "$W/symbols/R.txt" > "$f"
}
declare -A LIBS_MAIN=() LIBS_TEST=()
for scope in main test; do
  for d in "$W/aar/$scope"/*/; do
    [ -s "$d/R.txt" ] || continue
    p=$(pkg_of "$d/AndroidManifest.xml"); [ -n "$p" ] && [ "$p" != "$APP_PKG" ] || continue
    if [ $scope = main ]; then LIBS_MAIN[$p]="${LIBS_MAIN[$p]:-} ${d}R.txt"; else LIBS_TEST[$p]="${LIBS_TEST[$p]:-} ${d}R.txt"; fi
  done
done
for p in "${!LIBS_MAIN[@]}"; do write_r "$p" "$GEN_MAIN" ${LIBS_MAIN[$p]}; done
for p in "${!LIBS_TEST[@]}"; do [ -n "${LIBS_MAIN[$p]:-}" ] || write_r "$p" "$GEN_TEST" ${LIBS_TEST[$p]}; done

# ---- 4: tell Robolectric where the manifest and the resources are ---------------------
mkdir -p "$TARGET/test-classes/com/android/tools"
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$TARGET/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "android-res: linked $NRES res folders; R for $APP_PKG + ${#LIBS_MAIN[@]} main and ${#LIBS_TEST[@]} test library packages"
