#!/usr/bin/env bash
set -e
capacitor=node_modules/@capacitor/android/capacitor/src/main
npm ci
for artifact in org.apache.ivy:ivy:2.5.3 org.robolectric:android-all:12.1-robolectric-8229987; do
  mvn -q dependency:copy -Dartifact=$artifact -DoutputDirectory=build
done
java -jar build/ivy-2.5.3.jar -ivy ivy.xml -retrieve 'build/lib/[artifact]-[revision].[ext]' -types jar aar bundle
# Each AAR: its classes, its resources and the package of the R class its code reads.
packages=
for aar in build/lib/*.aar; do
  unpacked=${aar%.aar}; unzip -qo $aar -d $unpacked; mv $unpacked/classes.jar $unpacked.jar
  [ ! -d $unpacked/res ] || aapt2 compile --dir $unpacked/res -o $unpacked.zip
  packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $unpacked/AndroidManifest.xml)
done
aapt2 compile --dir src/main/res -o build/app.zip
aapt2 compile --dir $capacitor/res -o build/capacitor.zip
aapt2 link -o build/app.apk -I build/android-all-12.1-robolectric-8229987.jar --manifest src/main/AndroidManifest.xml \
  -R build/app.zip -R build/capacitor.zip $(printf -- '-R %s ' build/lib/*.zip) --auto-add-overlay \
  -A src/main/assets -A $capacitor/assets --java build/generated --custom-package com.getcapacitor.android --extra-packages ${packages#:}
classpath=build/classes:$(ls build/lib/*.jar | tr '\n' :)
javac -d build/classes -cp $classpath $(find src/main/java src/test/java $capacitor/java build/generated -name '*.java')
mkdir -p build/classes/com/android/tools
echo android_resource_apk=build/app.apk > build/classes/com/android/tools/test_config.properties
java -cp $classpath org.junit.runner.JUnitCore com.sylarex.ivana.MainActivityTest
