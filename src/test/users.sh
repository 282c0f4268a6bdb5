#!/bin/sh
# Checks each users job over HTTP on the started program.
url=http://localhost:8080/rest/scim/v2/Users
mvn -q compile exec:java -Dexec.mainClass=org.lanrilin.rest.RestServer &
server=$!
for i in $(seq 120); do curl -s -o /dev/null $url && break; sleep 1; done
passed=0 failed=0

call() {
    out=$(curl -s -w ' %{http_code}' -X "$1" -H 'Content-Type: application/scim+json' "$url$2" ${3:+-d "$3"})
}

check() {
    case "${out##* } $out" in
        "$2 "*$3*) passed=$((passed + 1)) ;;
        *) failed=$((failed + 1)); echo "FAILED $1: $out" ;;
    esac
}

call POST '' '{"userName":"bob"}'
call POST '' '{"userName":"alice"}'
check create 201 '"userName":"alice"'
id=$(echo "$out" | sed 's/.*"id":"\([^"]*\)".*/\1/')
call GET "/$id"
check read 200 '"userName":"alice"'
call GET '?filter=userName%20eq%20%22bob%22'
check filter 200 '"totalResults":1,'
call GET '?startIndex=2'
check paging 200 '"totalResults":2,*"itemsPerPage":1,'
call POST /.search '{"filter":"userName eq \"alice\""}'
check search 200 '"totalResults":1,'
call PUT "/$id" '{"userName":"alice","displayName":"Alice"}'
check replace 200 '"displayName":"Alice"'
call PATCH "/$id" '{"Operations":[{"op":"replace","path":"nickName","value":"Al"}]}'
check patch 200 '"nickName":"Al"'
call GET "/$id"
check kept 200 '"displayName":"Alice"*"nickName":"Al"'
call DELETE "/$id"
check delete 204
call GET "/$id"
check deleted 404
call DELETE "/$id"
check delete-again 404
kill $server
wait $server
printf '\n%s passed, %s failed\n' $passed $failed
[ $failed -eq 0 ]
