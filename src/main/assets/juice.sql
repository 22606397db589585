CREATE TABLE juice (srno INTEGER PRIMARY KEY, name TEXT, image TEXT, Description TEXT, preptime TEXT, totaltime TEXT, serve TEXT, ingredients TEXT, directions TEXT, servingsize TEXT, note TEXT, noteflag INTEGER, flag INTEGER);
INSERT INTO juice VALUES (1, '<b>Orange Carrot Juice</b>', 'j01',
'<p>A sweet, bright juice of oranges and carrots, rich in vitamin C and beta carotene.</p>',
'Prep time: 10 min', 'Total time: 15 min', 'Serves: 2',
'<p>4 oranges, peeled<br>3 carrots<br>1 small piece of ginger</p>',
'<p>1. Wash and trim the carrots.<br>2. Juice the carrots, oranges and ginger.<br>3. Stir and serve over ice.</p>',
'Serving size: 1 glass', '', 0, 0);
INSERT INTO juice VALUES (2, '<b>Green Apple &amp; Spinach Juice</b>', 'j02',
'<p>A fresh green juice: tart apples soften the taste of the spinach and cucumber.</p>',
'Prep time: 10 min', 'Total time: 12 min', 'Serves: 1',
'<p>2 green apples<br>1 handful of spinach<br>1/2 cucumber<br>Juice of 1/2 lemon</p>',
'<p>1. Core the apples.<br>2. Juice the apples, spinach and cucumber.<br>3. Add the lemon juice and serve at once.</p>',
'Serving size: 1 large glass', '', 0, 0);
INSERT INTO juice VALUES (3, '<b>Watermelon Mint Juice</b>', 'j03',
'<p>A light, cooling juice for hot days, made of watermelon, lime and fresh mint.</p>',
'Prep time: 5 min', 'Total time: 8 min', 'Serves: 3',
'<p>1/4 watermelon, seeded<br>Juice of 1 lime<br>6 mint leaves</p>',
'<p>1. Cut the watermelon into cubes.<br>2. Blend it with the mint leaves and strain.<br>3. Add the lime juice and serve chilled.</p>',
'Serving size: 1 glass', '', 0, 0);
