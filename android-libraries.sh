#!/bin/sh
# Run by Maven, which can't resolve these libraries' graphs: fetches them alone (m: main, t: tests,
# i: aapt's -I; .jar: a jar, else an AAR), unpacks their classes and makes R and res.apk with aapt.
set -e
T=$PWD/target
[ -f $T/res.apk ] && exit 0
mkdir -p $T/classes $T/test-classes $T/gen
{
echo '<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId><version>1</version><dependencies>'
while read s g v as; do
  case $s in m) s=compile ;; t) s=test ;; i) s=provided ;; esac
  for a in $as; do
    y=aar; case $a in *.jar) y=jar a=${a%.jar} ;; esac
    echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>$y</type><scope>$s</scope><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
  done
done <<LIST
i org.robolectric 14-robolectric-10818077 android-all.jar
m androidx.compose.runtime 1.7.6 runtime-android runtime-saveable-android
m androidx.compose.ui 1.7.6 ui-android ui-geometry-android ui-graphics-android ui-text-android ui-unit-android ui-util-android
m androidx.compose.foundation 1.7.6 foundation-android foundation-layout-android
m androidx.compose.animation 1.7.6 animation-android animation-core-android
m androidx.activity 1.9.3 activity activity-compose
m androidx.navigation 2.8.5 navigation-common navigation-runtime navigation-compose
m androidx.lifecycle 2.8.7 lifecycle-common-jvm.jar lifecycle-runtime-android lifecycle-runtime-compose-android lifecycle-viewmodel-android lifecycle-viewmodel-compose-android lifecycle-viewmodel-savedstate
m androidx.savedstate 1.2.1 savedstate
m androidx.core 1.13.1 core core-ktx
m androidx.arch.core 2.2.0 core-runtime core-common.jar
m androidx.collection 1.4.4 collection-jvm.jar
m androidx.annotation 1.8.1 annotation-jvm.jar
m androidx.customview 1.0.0 customview-poolingcontainer
m androidx.emoji2 1.3.0 emoji2
m androidx.tracing 1.2.0 tracing
m org.jetbrains.kotlinx 1.7.3 kotlinx-coroutines-core-jvm.jar kotlinx-coroutines-android.jar
m io.insert-koin 4.0.4 koin-core-jvm.jar koin-core-viewmodel-jvm.jar koin-compose-jvm.jar koin-compose-viewmodel-jvm.jar koin-android koin-androidx-compose
m co.touchlab 2.1.0 stately-concurrency-jvm.jar stately-concurrent-collections-jvm.jar stately-strict-jvm.jar
t androidx.compose.ui 1.7.6 ui-test-android ui-test-junit4-android
t androidx.test 1.7.0 core
t androidx.test 1.8.0 monitor
t androidx.test.espresso 3.7.0 espresso-core espresso-idling-resource
t org.jetbrains.kotlinx 1.7.3 kotlinx-coroutines-test-jvm.jar
t org.hamcrest 1.3 hamcrest-library.jar
LIST
echo '</dependencies></project>'
} >$T/deps.xml
mvn -q -B -f $T/deps.xml org.apache.maven.plugins:maven-dependency-plugin:3.8.1:copy-dependencies \
  -Dmdep.prependGroupId -Dmdep.useSubDirectoryPerScope -DoutputDirectory=$T/deps
for f in $T/deps/*/*.?ar; do
  o=$T/classes; case $f in */test/*) o=$T/test-classes ;; */provided/*) continue ;; esac
  case $f in *.jar) unzip -qo $f -d $o; continue ;; esac
  x=$f.d; unzip -qo $f -d $x; unzip -qo $x/classes.jar -d $o
  P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $x/AndroidManifest.xml)
  [ -d $x/res ] || continue
  # aapt refuses <id name="x"/>
  sed -i 's/<id name=/<item type="id" name=/' $x/res/values*/*.xml 2>/dev/null || true
  S="$S -S $x/res"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $S --extra-packages ${P#:} \
  -I $T/deps/provided/*.jar -J $T/gen -F $T/res.apk
javac -d $T/classes $(find $T/gen -name '*.java')
