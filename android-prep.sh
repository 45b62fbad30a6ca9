#!/usr/bin/env bash
# Run by Maven (generate-sources) after maven-dependency-plugin has copied every AAR to target/aar/.
# Needs unzip, aapt and framework-res.apk: apt-get install unzip aapt android-framework-res
#  1. each AAR's classes.jar and libs/*.jar -> target/classes (Maven puts no AAR on a class path;
#     the compiler and Surefire both have target/classes on theirs)
#  2. aapt v1 -> target/r-src: R.java for the app and for every AAR package with a non-empty R.txt
#     (maven-compiler-plugin compiles them with the app), and target/app.ap_ (binary manifest,
#     resources.arsc, res/) that Robolectric loads via com/android/tools/test_config.properties
set -euo pipefail
cd "$(dirname "$0")"
# a self-signed cert for the app's server host: the backend stand-in's key store and the app JVM's trust store at once
if [ ! -f target/tls.jks ]; then
  mkdir -p target
  keytool -genkeypair -alias android.chat-app.example -keyalg RSA -keysize 2048 -validity 3650 \
    -dname CN=android.chat-app.example -ext SAN=dns:android.chat-app.example \
    -keystore target/tls.jks -storetype JKS -storepass changeit -keypass changeit 2>/dev/null
fi
# up to date: nothing that feeds it is newer than the last app.ap_
if [ -f target/app.ap_ ] && [ -z "$(find pom.xml android-prep.sh src/main/AndroidManifest.xml src/main/res -newer target/app.ap_ | head -n1)" ]; then
  exit 0
fi
out=target/classes; x=target/aar-x; gen=target/r-src
rm -rf "$x" "$gen"; mkdir -p "$out" "$x" "$gen"
res=(); pkgs=()
for aar in target/aar/*.aar; do
  d=$x/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out"; fi
  done
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)"); fi
done
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" \
  -J "$gen" -F target/app.ap_
