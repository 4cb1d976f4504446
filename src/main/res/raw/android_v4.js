{
  "defaults": {
    "global": { "mode": "on" },
    "authentication": { "mode": "on" },
    "friends": { "mode": "on" },
    "messages": { "mode": "on" },
    "forums": { "mode": "on" },
    "gear_geometry": { "mode": "on" }
  }
}
