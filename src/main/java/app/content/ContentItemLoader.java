/*
 * Loads one quiz row by id and converts it into a QuizDetails value.
 */
package app.content;

import quiz.Quiz;

import quizzes.QuizDetails;

import app.repository.QuizRepository;

import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Criterion;

public final class ContentItemLoader {
    public final QuizRepository entityStore;

    public ContentItemLoader(QuizRepository entityStore) {
        this.entityStore = entityStore;
    }

    public final QuizDetails loadById(String id) {
        QuizRepository quizRepository = entityStore;
        // Throws NullPointerException right away when no repository was supplied.
        quizRepository.getClass();
        Criterion idCondition = Quiz.ID.eq(id);
        // Fetches all declared Quiz columns, so each field read below comes from the same single
        // query.
        Property[] properties = Quiz.PROPERTIES;
        Quiz quiz = quizRepository.database.fetchByCriterion(Quiz.class, idCondition, properties);
        // A missing row is the only case that returns null, so the caller must handle it.
        if (quiz == null) {
            return null;
        }

        String uid = quiz.getUid();
        // A row that exists but lacks a field fails instead. Fields are checked in the order id,
        // title, subtitle, image, content, accent color, and the message names the first null one.
        if (uid == null) {
            throw new NullPointerException("Null id");
        }

        String title = quiz.get(Quiz.TITLE);
        if (title == null) {
            throw new NullPointerException("Null title");
        }

        String subtitle = quiz.get(Quiz.SUBTITLE);
        if (subtitle == null) {
            throw new NullPointerException("Null subtitle");
        }

        String imageUri = quiz.get(Quiz.IMAGE);
        if (imageUri == null) {
            throw new NullPointerException("Null imageUri");
        }

        String content = quiz.get(Quiz.CONTENT);
        if (content == null) {
            throw new NullPointerException("Null content");
        }

        String accentColor = quiz.get(Quiz.ACCENT_COLOR);
        if (accentColor != null) {
            return new QuizDetails(uid, title, subtitle, imageUri, content, accentColor);
        }

        throw new NullPointerException("Null accentColor");
    }
}
