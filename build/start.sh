#!/usr/bin/env bash
# The README's start command. Builds the app, starts the stub server (stubs/) as a process on this
# machine, points the app's API settings at it and runs the app under Robolectric as Android starts it
# (MyApplication, then the manifest's launcher activity), printing the texts of the screen it shows and,
# on x86 where Robolectric's native graphics have their library, saving target/screen.png. Then stops.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B -DskipTests test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt
cp=target/test-classes:target/classes:$(cat target/cp.txt)
port=${PORT:-18089}
java -cp "$cp" com.standin.server.StubServer "$port" &
server=$!
trap 'kill $server' EXIT
for _ in $(seq 100); do (echo >/dev/tcp/127.0.0.1/"$port") 2>/dev/null && break; sleep 0.1; done
root=http://127.0.0.1:$port/
graphics=()
[ "$(uname -m)" = x86_64 ] && graphics=(-Drobolectric.graphicsMode=NATIVE)
java -cp "$cp" -Dapp.api.url="$root" -Dvideo.api.url="$root" -Dsub.api.url="${root}api/v1/" \
  -Drobolectric.usePreinstrumentedJars=false -XX:+UnlockDiagnosticVMOptions -XX:-BytecodeVerificationRemote \
  "${graphics[@]}" org.junit.runner.JUnitCore com.example.administrator.excelthetutorial.Launch
