#!/usr/bin/env bash
# Makes res/raw/mango, the zip of one SQLite file that MangoAppLocation copies to
# databases/mangonet.db on first run, from the SQL text beside this script, and the folder aapt
# writes R into.
set -euo pipefail
cd "$(dirname "$0")/../../.."
rm -rf target/db target/generated-res/raw
mkdir -p target/db target/generated-res/raw target/generated-sources/r
sqlite3 target/db/mango.sqlite < src/main/db/mangonet.sql
(cd target/db && zip -q -X mango.zip mango.sqlite)
cp target/db/mango.zip target/generated-res/raw/mango
