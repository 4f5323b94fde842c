#!/usr/bin/env bash
# Android build step run by Maven at generate-sources (see pom.xml):
#  - unpacks the AARs that Maven resolved (their classes go into target/classes or
#    target/test-classes, their res/ dirs are kept for aapt),
#  - makes R.java and the resource apk with Debian's aapt,
#  - writes Robolectric's test_config.properties,
#  - makes the key the stub serves HTTPS with, a trust store for it, and a hosts file that points
#    the app's server names at this machine.
# Arguments: <framework-res.apk> <store password>
set -euo pipefail
framework=$1
storepass=$2
cd "$(dirname "$0")/.."
top=$(pwd)
t=$top/target
mkdir -p "$t/aars" "$t/classes" "$t/test-classes" "$t/generated-sources/r" "$t/stub"

res_dirs=()
packages=()
unpack() { # <aar list file> <classes dir>
    local list=$1 dest=$2 aar name dir
    [ -s "$list" ] || return 0
    for aar in $(tr ':' ' ' < "$list"); do
        name=$(basename "$aar" .aar)
        dir=$t/aars/$name
        if [ ! -f "$dir/.done" ]; then
            rm -rf "$dir"
            mkdir -p "$dir"
            unzip -qo "$aar" -d "$dir"
            for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
                [ -f "$jar" ] && unzip -qo "$jar" -d "$dest"
            done
            if [ -d "$dir/res" ]; then
                # aapt v1 needs these fixes to the libraries' values XML.
                find "$dir/res" -path '*/values*' -name '*.xml' -exec perl -pi \
                    -e 's/<id name=/<item type="id" name=/g;' \
                    -e 's/<attr format="[^"]*" (name="android:)/<attr $1/g;' \
                    -e 's/(<attr name="android:[^"]*") format="[^"]*"/$1/g' {} +
            fi
            touch "$dir/.done"
        fi
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            res_dirs+=("$dir/res")
        fi
        if [ -s "$dir/R.txt" ]; then
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi
    done
}
unpack "$t/aars-main.txt" "$t/classes"
unpack "$t/aars-test.txt" "$t/test-classes"

# Every @+id/ name, declared up front (some libraries use @id/x before @+id/x).
mkdir -p "$t/aapt-ids/values"
{
    echo '<?xml version="1.0" encoding="utf-8"?><resources>'
    grep -rhoE '@\+id/[A-Za-z0-9_]+' src/main/res "${res_dirs[@]}" | sort -u \
        | sed 's#@+id/\(.*\)#<item type="id" name="\1"/>#'
    echo '</resources>'
} > "$t/aapt-ids/values/ids.xml"

s_args=(-S src/main/res)
for d in "${res_dirs[@]}"; do s_args+=(-S "$d"); done
s_args+=(-S "$t/aapt-ids")
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
    "${s_args[@]}" --extra-packages "$extra" -J "$t/generated-sources/r" -F "$t/resources.ap_"

mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.gallaria.briderix
EOF

# The stub's HTTPS key, made once per build tree (never committed), and the client's trust store.
if [ ! -f "$t/stub/trust.p12" ]; then
    rm -f "$t/stub/stub.p12" "$t/stub/stub.cer"
    keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=server.example \
        -ext SAN=dns:server.example,dns:app.example,dns:api.example,dns:timeclock.example,dns:portal.example \
        -storetype PKCS12 -keystore "$t/stub/stub.p12" -storepass "$storepass" 2>/dev/null
    keytool -exportcert -alias stub -keystore "$t/stub/stub.p12" -storepass "$storepass" -file "$t/stub/stub.cer" 2>/dev/null
    keytool -importcert -noprompt -alias stub -file "$t/stub/stub.cer" -storetype PKCS12 \
        -keystore "$t/stub/trust.p12" -storepass "$storepass" 2>/dev/null
fi
echo "127.0.0.1 server.example app.example api.example timeclock.example portal.example" > "$t/stub/hosts"
# The stub server (stubs/), compiled for the tests to start.
javac -d "$t/stub/classes" stubs/StubServer.java
