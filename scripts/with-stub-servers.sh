#!/usr/bin/env bash
# Starts the stub servers of stubs/stubserver on 127.0.0.1:8089 (unless they run already), runs
# the command given, then stops them.
set -euo pipefail
cd "$(dirname "$0")/.."
mkdir -p target/stubserver
javac -d target/stubserver stubs/stubserver/*.java
java -cp target/stubserver stubserver.StubServer &
server=$!
trap 'kill $server 2>/dev/null || true' EXIT
for _ in $(seq 100); do
    (exec 3<>/dev/tcp/127.0.0.1/8089) 2>/dev/null && break
    sleep 0.1
done
"$@"
