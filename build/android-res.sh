#!/usr/bin/env bash
# Unpacks the support library AARs that Maven copied to target/aars, puts their classes on the
# class path (androidx.test ones in target/test-aar-classes, which surefire adds to the test class
# path, as Robolectric needs them) and has aapt
# make the R classes and the resource apk that Robolectric reads.
set -euo pipefail
base=$1; target=$2; frameworkres=$3
mkdir -p "$target/aar" "$target/classes" "$target/test-aar-classes" "$target/generated-sources/r"
res_args=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
  fi
  if [ -f "$dir/classes.jar" ]; then
    case "$name" in
      androidx.test*) unzip -q -o "$dir/classes.jar" -d "$target/test-aar-classes" -x 'META-INF/*' ;;
      *) unzip -q -o "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*' ;;
    esac
  fi
  case "$name" in
    androidx.test*) ;;
    *) if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi ;;
  esac
done
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" \
  -I "$frameworkres" \
  --extra-packages com.jinher.commonlib.qgpshopsconnectcomponent:android.support.v7.recyclerview:android.support.compat:android.support.coordinatorlayout \
  -J "$target/generated-sources/r" \
  -F "$target/resources.ap_"
