#!/usr/bin/env bash
# Starts PostgreSQL 15 and parse-server on http://127.0.0.1:1337/parse, then (re)loads the
# sample content in content/ as AppXML rows. Needs `npm ci` done in this folder. Run as root.
set -euo pipefail
cd "$(dirname "$0")"
URL=http://127.0.0.1:1337/parse
APP_ID=$(node -p 'require("./config.json").appId')
MASTER=$(node -p 'require("./config.json").masterKey')

if curl -fs "$URL/health" | grep -q '"ok"'; then
  echo "parse-server already running; reloading content only"
else
  pg_ctlcluster 15 main status >/dev/null 2>&1 || pg_ctlcluster 15 main start
  psql_pg() { (cd / && runuser -u postgres -- psql -v ON_ERROR_STOP=1 -Atq "$@"); }
  [ "$(psql_pg -c "SELECT 1 FROM pg_roles WHERE rolname='parse'")" = 1 ] ||
    psql_pg -c "CREATE ROLE parse LOGIN PASSWORD 'parse'"
  [ "$(psql_pg -c "SELECT 1 FROM pg_database WHERE datname='parse'")" = 1 ] ||
    psql_pg -c "CREATE DATABASE parse OWNER parse"

  nohup node node_modules/parse-server/bin/parse-server config.json > parse-server.log 2>&1 &
  echo "parse-server started (pid $!), log: $PWD/parse-server.log"
  for _ in $(seq 60); do
    curl -fs "$URL/health" | grep -q '"ok"' && break
    sleep 1
  done
  curl -fs "$URL/health" | grep -q '"ok"' || { echo "parse-server did not become healthy"; cat parse-server.log; exit 1; }
fi

api() { # METHOD PATH [curl args...]: master-key REST call, fails on HTTP errors
  local m=$1 p=$2; shift 2
  curl -fsS -X "$m" "$URL$p" -H "X-Parse-Application-Id: $APP_ID" -H "X-Parse-Master-Key: $MASTER" "$@"
}
upload() { # upload content/$1, print the name the server gave it
  local type=application/json
  [[ $1 == *.png ]] && type=image/png
  api POST "/files/$1" -H "Content-Type: $type" --data-binary "@content/$1" | node -pe 'JSON.parse(require("fs").readFileSync(0)).name'
}

# Delete existing rows (the class may not exist yet on a fresh database).
for id in $(api GET /classes/AppXML -G --data-urlencode 'keys=objectId' --data-urlencode 'limit=1000' |
            node -pe 'JSON.parse(require("fs").readFileSync(0)).results.map(r => r.objectId).join(" ")'); do
  api DELETE "/classes/AppXML/$id" >/dev/null
done

for f in content/*.png; do upload "$(basename "$f")" >/dev/null; done

for pair in 539:promos.json 201:categories.json 301:hearts.json 302:stars.json 401:flowerpack.json 402:framepack.json; do
  name=$(upload "${pair#*:}")
  api POST /classes/AppXML -H 'Content-Type: application/json' \
    -d "{\"refCode\": ${pair%%:*}, \"jsonFile\": {\"__type\": \"File\", \"name\": \"$name\"}, \"jsonChangeTag\": \"1\"}" >/dev/null
done

# Anyone with the app id may read AppXML; only the master key may change it.
api PUT /schemas/AppXML -H 'Content-Type: application/json' -d '{"classLevelPermissions": {
  "find": {"*": true}, "get": {"*": true}, "count": {"*": true},
  "create": {}, "update": {}, "delete": {}, "addField": {}, "protectedFields": {"*": []}}}' >/dev/null
echo "parse-server ready at $URL with sample content loaded"
