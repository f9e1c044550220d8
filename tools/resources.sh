#!/usr/bin/env bash
# Resource step of the Maven build (generate-sources): compiles src/main/res together with the
# unpacked AARs' res/ with Debian's aapt, writes R.java for the app and every library package,
# puts the AARs' classes on the class path, tells Robolectric where the resource APK is, and
# makes the key store, trust store and hosts file of the stand-in data server (stubs/stubserver).
set -euo pipefail
base=$1
out=$(cd "$base" && mkdir -p "$2" && cd "$2" && pwd)
aars=$out/aars
gen=$out/generated-sources/r
framework=/usr/share/android-framework-res/framework-res.apk

mkdir -p "$gen" "$out/classes" "$out/test-classes/com/android/tools" "$out/stub"

for aar in "$out"/aar-files/*.aar; do
  dir=$aars/$(basename "$aar" .aar)
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qqo "$aar" 'classes.jar' 'res/*' 'AndroidManifest.xml' -d "$dir" 2>/dev/null || true
  fi
done

res_args=(-S "$base/src/main/res")
packages=()
for dir in "$aars"/*/; do
  name=$(basename "$dir")
  if [ -f "$dir/classes.jar" ]; then
    case "$name" in
      monitor|espresso*) dest=$out/test-classes ;;
      *) dest=$out/classes ;;
    esac
    if [ ! -f "$dir/.unpacked" ]; then
      (cd "$dest" && unzip -qqo "$dir/classes.jar" -x 'META-INF/*' 2>/dev/null || true) && touch "$dir/.unpacked"
    fi
  fi
  case "$name" in monitor|espresso*) continue ;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # This aapt takes ids in values files only as <item type="id" .../>.
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" "${res_args[@]}" \
  -J "$gen" --extra-packages "$extra" -F "$out/resources.ap_"

# The package fonts (fonts.FontStyles) would hide the fonts/ of Robolectric's native runtime from it:
# a copy in test-classes comes first on the test class path.
if [ ! -f "$out/test-classes/fonts/fonts.xml" ]; then
  unzip -qqo "$out/aar-files/nativeruntime-dist-compat.jar" 'fonts/*' -d "$out/test-classes"
fi

cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$out/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=net.gallatia.lottery539
EOF

hosts="data.example apps.lottery539.example feeds.example data.numbers.example apps.example"
echo "127.0.0.1 $hosts" > "$out/stub/hosts"
if [ ! -f "$out/stub/trust.p12" ]; then
  san=$(printf 'dns:%s,' $hosts)
  keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stub \
    -ext "SAN=${san%,}" -storetype PKCS12 -keystore "$out/stub/server.p12" \
    -storepass stubpass -keypass stubpass >/dev/null 2>&1
  keytool -exportcert -alias server -keystore "$out/stub/server.p12" -storepass stubpass \
    -file "$out/stub/server.crt" >/dev/null 2>&1
  keytool -importcert -noprompt -alias server -file "$out/stub/server.crt" -storetype PKCS12 \
    -keystore "$out/stub/trust.p12" -storepass stubpass >/dev/null 2>&1
fi
