package app.content2

/** One block of the lightweight markdown MarkdownText draws: a [Heading], an [Item] or a [Paragraph]. */
interface ContentBlock
