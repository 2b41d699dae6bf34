#!/usr/bin/env bash
# Builds and starts the MIDlet in MicroEmulator (needs a display; see scripts/emulator.sh for Xvfb).
# Env: JAD (default src/main/resources/ApplicationMidlet.jad), SNAPSHOT (camera stand-in image),
# JAVA_OPTS (more -D settings, e.g. -Dad.status=Yes), MIDLET (class). Args go to MicroEmulator (e.g. --rms memory).
set -e
cd "$(dirname "$0")"
mvn -q -B compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=runtime
exec java -cp "target/classes:$(cat target/cp.txt)" -Dsupports.video.capture=true \
  -Dcamera.snapshot="${SNAPSHOT:-src/main/resources/item2.png}" -Dad.link=http://localhost:8080/ad $JAVA_OPTS \
  org.microemu.app.Main --appclassloader system "${MIDLET:-MelnoVio.ApplicationMidlet}" \
  --propertiesjad "${JAD:-src/main/resources/ApplicationMidlet.jad}" "$@"
