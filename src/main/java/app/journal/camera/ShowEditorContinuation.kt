package app.journal.camera
