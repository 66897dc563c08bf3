#!/usr/bin/env bash
# Unpacks the library AARs that Maven copied, puts their classes on the classpath, and runs
# Debian's aapt over the app's and the libraries' resources: R.java for the app and for each
# library package, and the resources apk (with the assets) that Robolectric loads.
# Usage: prepare.sh TARGET_DIR FRAMEWORK_RES_APK
set -euo pipefail
target=$1
framework=$2
app=$(cd "$(dirname "$0")/.." && pwd)
out=$target/aar/unpacked
mkdir -p "$out" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

# Library resources in priority order: the first -S wins where two define one name.
order="io.github.cymchad.BaseRecyclerViewAdapterHelper com.qmuiteam.qmui com.jakewharton.butterknife
 com.github.bumptech.glide com.google.android.material androidx.constraintlayout.constraintlayout
 androidx.swiperefreshlayout androidx.appcompat.appcompat- androidx.appcompat.appcompat-resources
 androidx.viewpager2 androidx.fragment androidx.activity androidx.recyclerview androidx.coordinatorlayout
 androidx.transition androidx.dynamicanimation androidx.cardview androidx.drawerlayout androidx.viewpager.
 androidx.legacy androidx.loader androidx.lifecycle androidx.savedstate androidx.arch androidx.vectordrawable
 androidx.exifinterface androidx.cursoradapter androidx.customview androidx.documentfile
 androidx.localbroadcastmanager androidx.print androidx.interpolator androidx.core androidx.versionedparcelable
 androidx.annotation androidx.tracing"

unpack() { # aar, classes dir
  local d=$out/$(basename "$1" .aar)
  if [ ! -d "$d" ]; then
    unzip -qo "$1" -d "$d"
    if [ -d "$d/res" ]; then
      # aapt 1 does not read some spellings of newer AARs.
      find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name=("[^"]*")\s*/>#<item type="id" name=\1/>#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
      find "$d/res" -path '*layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
  fi
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2" ; done
  return 0
}

for f in "$target"/aar/main/*.aar; do unpack "$f" "$target/classes"; done
for f in "$target"/aar/test/*.aar; do unpack "$f" "$target/test-classes"; done

res=(-S "$app/src/main/res")
packages=()
seen=" "
for prefix in $order; do
  for d in "$out"/"$prefix"*; do
    [ -d "$d" ] || continue
    case "$seen" in *" $d "*) continue;; esac
    case "$(basename "$d")" in androidx.test.*) continue;; esac
    seen="$seen$d "
    [ -d "$d/res" ] && res+=(-S "$d/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  done
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay -M "$app/src/main/AndroidManifest.xml" -I "$framework" \
  "${res[@]}" -A "$app/src/main/assets" -J "$target/generated-sources/r" \
  -F "$target/resources.ap_" --extra-packages "$extra"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$app/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=key.lkasd.network
PROPS
