package screen

/** What a content page's questions report back: a picked choice, or typed text. */
interface QuestionHandlers {
    fun onChoiceSelected(choiceId: String)

    fun onTextChanged(text: String, questionId: String)
}
