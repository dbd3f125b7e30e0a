#!/usr/bin/env bash
# Copies src/main/java, less the files listed in not-yet-compiling.txt, to target/main-src,
# the folder that kotlinc and javac compile (see ../shared/compile-set).
set -euo pipefail
BASEDIR=$1 TARGET=$2
rm -rf "$TARGET/main-src"; mkdir -p "$TARGET"
cp -r "$BASEDIR/src/main/java" "$TARGET/main-src"
if [ -f "$BASEDIR/not-yet-compiling.txt" ]; then
  { grep -v '^#' "$BASEDIR/not-yet-compiling.txt" || true; } | sed '/^$/d' | (cd "$TARGET/main-src" && xargs -r -d '\n' rm -f)
fi
