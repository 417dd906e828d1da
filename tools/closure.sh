#!/bin/sh
# Regenerates the flat dependency list pasted into pom.xml between the closure markers.
cd "$(dirname "$0")/.." && python3 tools/aar-closure.py \
  androidx.appcompat:appcompat:1.3.1 androidx.core:core:1.6.0 \
  com.google.android.material:material:1.4.0 androidx.constraintlayout:constraintlayout:2.1.4 \
  androidx.recyclerview:recyclerview:1.2.1 androidx.cardview:cardview:1.0.0 \
  androidx.fragment:fragment:1.3.6 androidx.coordinatorlayout:coordinatorlayout:1.1.0 \
  androidx.swiperefreshlayout:swiperefreshlayout:1.1.0 androidx.viewpager:viewpager:1.0.0 \
  androidx.multidex:multidex:2.0.1 androidx.startup:startup-runtime:1.1.1 \
  androidx.security:security-crypto:1.1.0-alpha06 androidx.media:media:1.6.0 \
  androidx.lifecycle:lifecycle-livedata:2.6.1 androidx.lifecycle:lifecycle-viewmodel:2.6.1 \
  androidx.lifecycle:lifecycle-process:2.6.1 androidx.lifecycle:lifecycle-runtime-ktx:2.6.1 \
  androidx.lifecycle:lifecycle-extensions:2.2.0 \
  androidx.navigation:navigation-fragment-ktx:2.3.0 androidx.navigation:navigation-ui-ktx:2.3.0 \
  androidx.databinding:databinding-runtime:9.0.0 androidx.databinding:databinding-adapters:9.0.0 \
  com.google.android.exoplayer:exoplayer-core:2.19.1 com.google.android.exoplayer:exoplayer-ui:2.19.1 \
  com.google.android.exoplayer:extension-mediasession:2.19.1 \
  com.ogaclejapan.smarttablayout:library:2.0.0 com.ogaclejapan.smarttablayout:utils-v4:2.0.0 \
  me.relex:circleindicator:2.1.6 com.auth0.android:jwtdecode:2.0.2 \
  com.google.android.gms:play-services-tasks:17.2.1 com.adjust.sdk:adjust-android:4.32.0 \
  com.github.bumptech.glide:glide:4.12.0 com.github.chuckerteam.chucker:library-no-op:3.5.2 \
  com.squareup.retrofit2:retrofit:2.9.0 com.squareup.retrofit2:converter-gson:2.9.0 \
  com.squareup.retrofit2:converter-moshi:2.9.0 com.squareup.okhttp3:okhttp:4.12.0 \
  com.squareup.okhttp3:logging-interceptor:4.12.0 com.squareup.moshi:moshi:1.12.0 \
  com.google.code.gson:gson:2.10.1 org.greenrobot:eventbus:3.2.0 \
  io.reactivex.rxjava2:rxjava:2.2.21 io.reactivex.rxjava2:rxandroid:2.1.1 \
  com.google.guava:guava:31.1-android joda-time:joda-time:2.10 \
  org.jetbrains.kotlin:kotlin-parcelize-runtime:2.2.21 \
  org.jetbrains.kotlinx:kotlinx-coroutines-android:1.6.4 \
  com.squareup.retrofit:retrofit:1.9.0 com.squareup.okhttp:okhttp:2.7.5 \
  com.fasterxml.jackson.core:jackson-databind:2.12.7 org.apache.httpcomponents:httpclient:4.5.14 \
  org.apache.httpcomponents:httpcore:4.4.16 com.squareup:otto:1.3.8 \
  com.jakewharton:butterknife:7.0.1 org.tukaani:xz:1.9 com.google.firebase:firebase-analytics:21.3.0 com.koushikdutta.ion:ion:3.1.0 com.squareup.picasso:picasso:2.5.2 \
  com.jakewharton.retrofit:retrofit1-okhttp3-client:1.1.0 com.tom-roush:pdfbox-android:2.0.27.0 \
  --pin com.fasterxml.jackson.core:jackson-annotations:2.12.7 --pin com.fasterxml.jackson.core:jackson-core:2.12.7 --pin androidx.exifinterface:exifinterface:1.3.6 --pin androidx.core:core:1.6.0 --pin androidx.appcompat:appcompat:1.3.1 \
  --pin androidx.appcompat:appcompat-resources:1.3.1 --pin androidx.recyclerview:recyclerview:1.2.1 \
  --pin androidx.fragment:fragment:1.3.6 --pin androidx.activity:activity:1.2.4 \
  --pin androidx.activity:activity-ktx:1.2.2 --pin androidx.core:core-ktx:1.6.0 \
  --pin androidx.media:media:1.6.0 --pin com.google.android.material:material:1.4.0 \
  --pin androidx.lifecycle:lifecycle-common:2.6.1 --pin androidx.lifecycle:lifecycle-runtime:2.6.1 \
  --pin androidx.lifecycle:lifecycle-livedata:2.6.1 --pin androidx.lifecycle:lifecycle-livedata-core:2.6.1 \
  --pin androidx.lifecycle:lifecycle-viewmodel:2.6.1 --pin androidx.lifecycle:lifecycle-viewmodel-savedstate:2.6.1 \
  --pin androidx.lifecycle:lifecycle-process:2.6.1 --pin androidx.lifecycle:lifecycle-service:2.6.1 \
  --pin androidx.lifecycle:lifecycle-runtime-ktx:2.6.1 --pin androidx.lifecycle:lifecycle-viewmodel-ktx:2.6.1 \
  --pin androidx.lifecycle:lifecycle-livedata-core-ktx:2.6.1 --pin androidx.lifecycle:lifecycle-livedata-ktx:2.6.1 \
  --pin com.squareup.okio:okio:3.6.0 --pin com.squareup.okio:okio-jvm:3.6.0 \
  --pin com.google.code.gson:gson:2.10.1 --pin com.google.guava:guava:31.1-android \
  --pin org.jetbrains.kotlinx:kotlinx-coroutines-core:1.6.4 --pin org.jetbrains.kotlinx:kotlinx-coroutines-core-jvm:1.6.4 \
  --pin org.jetbrains.kotlinx:kotlinx-coroutines-android:1.6.4 \
  --pin org.jetbrains.kotlin:kotlin-stdlib:2.2.21 --pin org.jetbrains.kotlin:kotlin-stdlib-jdk7:2.2.21 \
  --pin org.jetbrains.kotlin:kotlin-stdlib-jdk8:2.2.21 --pin org.jetbrains.kotlin:kotlin-stdlib-common:2.2.21
